package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.ServeTests
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapMonitorActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun theFleetMapCountsTheVehiclesByState() {
        val map = Robolectric.buildActivity(MapMonitorActivity::class.java).setup().get()
        ServeTests.waitForText(map, "车辆总数：2")
        ServeTests.waitForText(map, "行驶中：1")
        ServeTests.waitForText(map, "静止中：1")
        ServeTests.waitForText(map, "离线：0")
    }
}
