/*
 * Tests the truck tab's control cards against the stub server. The A/C, quick heat and battery
 * heating cards send their commands. The A/C − icon sends a temperature half a degree lower, which
 * the card shows after the next minute poll. A/C commands are matched by aCOpType in the inner
 * body, and the battery command by its path.
 */
package com.nordarex.module_truck.ui

import android.os.Looper
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.stub.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TruckControlCardTest {

    /**
     * Waits until the last command's inner body has aCOpType equal to op; a null at any level
     * keeps the wait going.
     */
    private fun acCommand(op: Int) = MineSteps.waitFor {
        StubServer.commands().lastOrNull()?.getAsJsonObject("body")?.getAsJsonObject("body")?.get("aCOpType")?.asInt == op
    }

    @Test
    fun theAcQuickHeatAndBatteryHeatingCardsSendTheirCommands() {
        val main = TruckSteps.truckTab()
        MineSteps.tap(main, "空调已关")
        acCommand(5)
        // Quick heat is tapped only after isControlLoading clears, so it does not meet the A/C
        // command still in progress.
        MineSteps.waitFor { !Constans.isControlLoading }
        MineSteps.tap(main, "速热")
        acCommand(8)
        MineSteps.waitFor { !Constans.isControlLoading }

        // The card needs the battery poll's first answer.
        MineSteps.waitFor { main.supportFragmentManager.fragments.filterIsInstance<TruckFragment>().single().mViewModel.batteryStatusEntity != null }
        MineSteps.tap(main, "电池加热")
        MineSteps.waitFor { StubServer.commands().last().get("path").asString.endsWith("/battery/heating/immediate") }
        // The battery poll (each minute) brings the vehicle's heating state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        MineSteps.waitFor { MineSteps.toast() == "电池加热开启成功" }
    }

    @Test
    fun theAcMinusSendsTheTemperatureThatTheCardKeepsAfterARefresh() {
        val main = TruckSteps.truckTab()
        MineSteps.tap(main, "空调已关")
        acCommand(5)
        // The page's minute poll brings the A/C on at 24.0℃; − comes first of the icons beside it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        MineSteps.tapBeside(main, "24.0℃")
        acCommand(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TruckFragment>().single()
        // The view model is checked first, 24.0 lowered by one 0.5 step to 23.5, and then the
        // card's text.
        MineSteps.waitFor { tab.mViewModel.vehicleDef?.vehicleState?.temp == 23.5 }
        MineSteps.shows(main, "23.5℃")
    }
}
