package com.nordarex.module_truck.ui

import android.os.Looper
import com.nordarex.iwall.keyConnected
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.ui.other.Constans
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInVehicle
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TruckBleControlTest {

    @Test
    fun theWindowOverTheKeyEndsWithTheVehiclesAnswerOrFailsWithoutOneAndTheUnlockShowsAfterAFetch() {
        // Frames only as the waits move the clock: the window's loading spin would otherwise run
        // the clock past the command's time-out within a tap
        ShadowChoreographer.setPaused(true)
        val (page, key) = keyConnected()

        // Out of reach the vehicle does not answer: the command fails after its five seconds.
        StandInVehicle.takeOutOfReach()
        MineSteps.tap(page, "车窗已关")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(Constans.windowLoading)
        MineSteps.waitFor { !Constans.windowLoading }
        MineSteps.shows(page, "车窗已关")

        // In reach the vehicle's answer ends the command and the window shows open.
        StandInVehicle.putInReach("C0:11:22:33:44:01")
        MineSteps.tap(page, "车窗已关")
        MineSteps.shows(page, "车窗已开")
        assertFalse(Constans.windowLoading)

        // The vehicle reports what the key changed, so the page's next minute fetch shows it.
        MineSteps.tap(page, "已闭锁")
        MineSteps.tap(key, "解锁") // the dialog opens on the top screen, the key screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        MineSteps.shows(page, "已解锁")
        assertTrue("车窗已开" in MineSteps.all(page))
    }
}
