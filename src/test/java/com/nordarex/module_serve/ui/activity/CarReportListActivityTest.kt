/*
 * Loads the fleet's report list and waits for both a plate and a VIN. It taps a vehicle by its VIN
 * to open its report in CommonWebViewActivity, then opens the operating details from that page.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.ui.web.CommonWebViewActivity
import com.nordarex.module_serve.ServeTests
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarReportListActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun listsTheFleetsVehiclesAndTheirReports() {
        val activity = Robolectric.buildActivity(CarReportListActivity::class.java).setup().get()
        ServeTests.waitForText(activity, "A12345")
        ServeTests.waitForText(activity, "LNXHT1A28N0000002")
        // A vehicle's report, and from it its operating details
        ServeTests.tap(activity, "LNXHT1A28N0000001")
        val report = ServeTests.next(activity, CommonWebViewActivity::class.java)
        ServeTests.tap(report, "操作说明")
        // Comparing with the URL that H5Url builds for the tapped VIN ties the second page to that
        // same vehicle.
        assertEquals(H5Url.getOperationalDetails("LNXHT1A28N0000001"), ServeTests.next(report, CommonWebViewActivity::class.java).url)
    }
}
