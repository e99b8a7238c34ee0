/*
 * Searches the ranking for a vehicle by part of its plate and opens the match, whose detail shows
 * the VIN.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.ServeTests
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PowerConsumptionSearchActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun aVehicleIsFoundByItsPlate() {
        val search = Robolectric.buildActivity(PowerConsumptionSearchActivity::class.java).setup().get()
        // A678 is a middle part of 京A67890, so the search has to match inside the plate and not
        // only at its start.
        ServeTests.type(search, "A678")
        ServeTests.waitForText(search, "京A67890   （LNXHT1A28N0000002）")
        ServeTests.tap(search, "京A67890   （LNXHT1A28N0000002）")
        ServeTests.waitForText(search, "LNXHT1A28N0000002")
    }
}
