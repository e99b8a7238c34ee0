package com.nordarex.module_truck.ui

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.iwall.truckPage
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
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
    fun theWindowOverTheKeyEndsWithTheVehiclesAnswerOrFailsWithoutOne() {
        // Frames only as the waits move the clock: the window's loading spin would otherwise run
        // the clock past the command's time-out within a tap
        ShadowChoreographer.setPaused(true)
        TruckSteps.bluetoothOn()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The phone paired with the vehicle before (the system keeps the bond).
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("C0:11:22:33:44:01")))
        StandInVehicle.putInReach("C0:11:22:33:44:01")
        val page = truckPage()
        MineSteps.waitFor { BleKeyHelper.status == 1 }
        MineSteps.tap(page, "蓝牙钥匙")
        val key = MineSteps.opened<ActivatBleActivity>()
        MineSteps.tapBeside(key, "点按图标连接")
        MineSteps.tap(key, "知道了")
        MineSteps.tapBeside(key, "点按图标连接")
        MineSteps.shows(key, "蓝牙钥匙连接成功")
        MineSteps.tap(key, "知道了")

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
    }
}
