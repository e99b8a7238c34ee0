/*
 * Checks the A/C settings screen's set point. While the A/C is off, the increase icon is refused
 * with a toast and 31.0 stays shown. Once the switch is on, each tap raises the set point by 0.5,
 * which shows only after the command is at the stub server and two seconds have passed. At 32.0 a
 * further tap is refused as the top. Last, a decrease sent with another VIN leaves 32.0 on screen.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AirConditionerActivityTest {

    @Test
    fun theTemperatureMovesInHalfDegreesWithinItsBoundsOnlyWhileTheAcIsOn() {
        val screen = TruckSteps.open<AirConditionerActivity>(TruckSteps.truckTab(), "空调设置")
        MineSteps.shows(screen, "已关闭")
        // Increase is the rightmost of the clickable nodes whose content description is an empty
        // string, chosen by the left edge of its bounds; the decrease tap further down takes the
        // leftmost of the same set.
        fun increase() = TruckSteps.tap(TruckSteps.clickables(screen)
            .filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }.maxBy { it.boundsInRoot.left })

        increase()
        assertEquals("空调未开启，无法调节", MineSteps.toast())
        MineSteps.shows(screen, "31.0")

        TruckSteps.tap(TruckSteps.clickables(screen).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch })
        MineSteps.shows(screen, "已开启")

        // Each step is sent, and shown once the vehicle's answer is in.
        for (temperature in listOf(31.5, 32.0)) {
            increase()
            // The temperature sits two levels deep, in body inside body, and the wait ends once
            // the last command carries this step, e.g. 31.5 after the first tap.
            MineSteps.waitFor { StubServer.commands().last().getAsJsonObject("body").getAsJsonObject("body")?.get("temp")?.asDouble == temperature }
            // The pause is measured in wall-clock time, because the wait polls
            // System.currentTimeMillis rather than moving the looper.
            val answered = System.currentTimeMillis() + 2000
            MineSteps.waitFor { System.currentTimeMillis() > answered }
            MineSteps.shows(screen, temperature.toString())
        }
        increase()
        assertEquals("空调温度已调至最高", MineSteps.toast())
        MineSteps.shows(screen, "32.0")

        // A step that the server refuses (a vehicle the user may not use) leaves the vehicle's 32.0 shown.
        DKHelper.VIN = "LNXHT1A28N9999999"
        TruckSteps.tap(TruckSteps.clickables(screen)
            .filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }.minBy { it.boundsInRoot.left })
        val refused = System.currentTimeMillis() + 2000
        MineSteps.waitFor { System.currentTimeMillis() > refused }
        assertTrue("32.0" in MineSteps.all(screen))
    }
}
