/*
 * Opens a charging terminal by its connector id. With the gun plugged in, a confirmed start moves
 * to the charging screen, which shows the charge's progress and ends the charge on request. With
 * the gun out, the start opens nothing.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import com.nordarex.module_serve.ServeTests
import com.nordarex.module_serve.api.ServiceRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TerminalDetailActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    /**
     * Builds the terminal screen with the given id as its connectorId extra.
     */
    private fun terminal(connectorId: String) = Robolectric.buildActivity(
        TerminalDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TerminalDetailActivity::class.java).putExtra("connectorId", connectorId)
    ).setup().get()

    @Test
    fun aChargeIsStartedFollowedAndStopped() {
        val terminal = terminal("C1001-01")
        ServeTests.waitForText(terminal, "终端编码 C1001-01")
        ServeTests.tap(terminal, "开始充电")
        ServeTests.tap(terminal, "确定")
        // The terminal screen finishes on its way to the charging screen, so its finishing marks
        // the start.
        ServeTests.waitFor("the charging screen") { terminal.isFinishing }
        val charging = ServeTests.next(terminal, ChargingActivity::class.java)
        // The long poll brings the charge's progress
        ServeTests.waitForText(charging, "充电车辆：京A12345")
        ServeTests.waitForText(charging, "东四环充电站")

        ServeTests.tap(charging, "结束充电")
        ServeTests.waitFor("the end of the charge") { charging.isFinishing }
        // The order is read straight from the repository with the charging screen's orderId, so
        // the stop reason is checked as the server stored it.
        val order = runBlocking { ServiceRepository().getServiceOrderDetail(charging.orderId, "1").data }
        assertEquals("用户主动结束", order.stopReason)
    }

    @Test
    fun aGunNotInTheVehicleCannotStart() {
        val terminal = terminal("C1001-02")
        ServeTests.waitForText(terminal, "请将充电枪插入车辆后点击刷新")
        ServeTests.tap(terminal, "开始充电")
        // No activity was started, so the tap with the gun out led nowhere.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
