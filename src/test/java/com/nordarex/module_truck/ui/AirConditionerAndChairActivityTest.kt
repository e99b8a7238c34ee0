package com.nordarex.module_truck.ui

import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AirConditionerAndChairActivityTest {

    @Test
    fun theAcIsSentWithTheWindChosenInItsDialogOnlyOnceItIsOn() {
        val screen = TruckSteps.open<AirConditionerAndChairActivity>(TruckSteps.truckTab(), "空调座椅")
        MineSteps.tap(screen, "风量")
        assertEquals("空调未开启，无法调节", MineSteps.toast())

        MineSteps.tap(screen, "空调")
        MineSteps.shows(screen, "已开启")
        MineSteps.tap(screen, "风量")
        MineSteps.tap(screen, "5 档")
        MineSteps.tap(screen, "确定")
        MineSteps.shows(screen, "5档")
        MineSteps.tap(screen, "确定")
        MineSteps.waitFor { StubServer.commands().last().getAsJsonObject("body").getAsJsonObject("body")?.get("blow")?.asInt == 5 }
        assertEquals(10, StubServer.commands().last().getAsJsonObject("body").getAsJsonObject("body").get("time").asInt)
    }
}
