package com.nordarex.module_serve.ui

import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_serve.ServeTests
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.ui.activity.CarGroupListActivity
import com.nordarex.module_serve.ui.activity.PowerConsumptionRankingListActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // the dashboard's whole list on the screen
class FleetFragmentTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun theFleetDashboardOpensItsPagesAndSwitchesFleet() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        ServeTests.tap(main, "车队")
        // The driver's default fleet, its name cut to nine characters
        ServeTests.waitForText(main, "北方干线物流有限公...")
        ServeTests.waitForText(main, "全图监控")
        ServeTests.tap(main, "车辆列表")
        ServeTests.next(main, CarGroupListActivity::class.java)

        // Back on the tab, another of the driver's fleets, chosen with the title's switch: its
        // name stays, it has no ranking (so the ranking tile shows) and no vehicles
        screen.pause().resume()
        switchTo(main, "北方干线物流有限公...", "南港冷链")
        ServeTests.waitFor("the other fleet's tiles") { ServeTests.texts(main).containsAll(listOf("南港冷链", "电耗排名")) }
        ServeTests.tap(main, "电耗排名")
        ServeTests.next(main, PowerConsumptionRankingListActivity::class.java)
        ServeTests.tap(main, "车辆列表")
        ServeTests.waitForText(ServeTests.next(main, CarGroupListActivity::class.java), "车辆列表 (0)")

        // Back to the first fleet: its vehicles again
        screen.pause().resume()
        switchTo(main, "南港冷链", "北方干线物流有限公司")
        ServeTests.waitFor("the first fleet") { Constans.curFleetTenantId == "20001" && "电耗排名" !in ServeTests.texts(main) }
        ServeTests.tap(main, "车辆列表")
        ServeTests.waitForText(ServeTests.next(main, CarGroupListActivity::class.java), "车辆列表 (2)")
    }

    private fun switchTo(main: MainActivity, title: String, fleet: String) {
        ServeTests.tapIcon(main, title)
        ServeTests.waitForText(main, fleet)
        val toasts = ShadowToast.shownToastCount()
        ServeTests.tap(main, fleet)
        ServeTests.waitFor("the switch") { ShadowToast.shownToastCount() > toasts && ServeTests.lastToast() == "车队切换成功" }
    }
}
