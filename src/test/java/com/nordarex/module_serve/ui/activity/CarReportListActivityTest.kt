package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.ServeTests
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
    fun listsTheFleetsVehicles() {
        val activity = Robolectric.buildActivity(CarReportListActivity::class.java).setup().get()
        ServeTests.waitForText(activity, "A12345")
        ServeTests.waitForText(activity, "LNXHT1A28N0000002")
    }
}
