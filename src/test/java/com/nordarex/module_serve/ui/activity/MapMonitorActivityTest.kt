/*
 * Opens the fleet map as a logged-in user and checks the vehicle counts by state. It then follows
 * one vehicle from its marker to its detail, its place and its report page.
 */
package com.nordarex.module_serve.ui.activity

import com.baidu.mapapi.map.Marker
import com.nordarex.lib_common.ui.web.CommonWebViewActivity
import com.nordarex.module_serve.ServeTests
import com.nordarex.module_truck.ui.VehicleLocationActivity
import org.junit.Assert.assertEquals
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
    fun theFleetMapCountsTheVehiclesByStateAndShowsOnesDetailPlaceAndReport() {
        val map = Robolectric.buildActivity(MapMonitorActivity::class.java).setup().get()
        ServeTests.waitForText(map, "车辆总数：2")
        ServeTests.waitForText(map, "行驶中：1")
        ServeTests.waitForText(map, "静止中：1")
        ServeTests.waitForText(map, "离线：0")
        // A marker a vehicle; a tap shows the vehicle's detail
        val baidu = map.mBinding.mapView.map
        // The markers are added only after the fleet loads, so the wait holds until both vehicles
        // have an overlay; the second overlay is the one tapped below.
        ServeTests.waitFor("the markers") { baidu.overlays.size == 2 }
        baidu.performMarkerClick(baidu.overlays[1] as Marker)
        ServeTests.waitForText(map, "京A67890")
        // A tap on its place locates it
        ServeTests.tap(map, "北京市通州区京津高速")
        ServeTests.waitForText(ServeTests.next(map, VehicleLocationActivity::class.java), "京A67890")
        // Its report opens the vehicle's report page
        ServeTests.tap(map, "车辆报告")
        // The report screen is a web page, opened with the vehicle's VIN as its "vin" extra.
        assertEquals("LNXHT1A28N0000002", ServeTests.next(map, CommonWebViewActivity::class.java).intent.getStringExtra("vin"))
    }
}
