package com.nordarex.module_truck.ui

import android.os.Looper
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import com.nordarex.stub.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BatteryManagerActivityTest {

    @Test
    fun theBatteryIsHeatedThenCooledNowAsTheVehicleConfirms() {
        val screen = TruckSteps.open<BatteryManagerActivity>(TruckSteps.truckTab(), "电池管理")
        MineSteps.waitFor { screen.mBinding.tvHighP.text.toString() == "22" }

        // The vehicle's state comes with the page's next poll (every 10 s).
        fun sent(path: String) {
            MineSteps.waitFor { StubServer.commands().lastOrNull()?.get("path")?.asString?.endsWith(path) == true }
            MineSteps.waitFor { screen.eventid == StubServer.commands().last().get("id").asLong }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        }
        screen.mBinding.heating.performClick()
        sent("immediateStartOrStopHeating")
        MineSteps.waitFor { screen.mBinding.heating.isSelected }

        screen.mBinding.cooling.performClick()
        sent("immediateStartOrStopCooling")
        MineSteps.waitFor { screen.mBinding.cooling.isSelected && !screen.mBinding.heating.isSelected }
    }
}
