package com.nordarex.module_serve.ui

import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_serve.ServeTests
import com.nordarex.module_serve.ui.activity.CarGroupListActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // the dashboard's whole list on the screen
class FleetFragmentTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun theFleetDashboardOpensItsPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ServeTests.tap(main, "车队")
        // The driver's default fleet, its name cut to nine characters
        ServeTests.waitForText(main, "北方干线物流有限公...")
        ServeTests.waitForText(main, "全图监控")
        ServeTests.tap(main, "车辆列表")
        ServeTests.next(main, CarGroupListActivity::class.java)
    }
}
