/*
 * Checks the vehicle list's state filter. The list loads with two vehicles, the stopped filter
 * hides A67890 but keeps A12345, and the charging filter shows neither. Each step polls because
 * the list reloads asynchronously; the final check is a plain assert because the wait just before
 * it already saw the list change.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.ServeTests
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarGroupListActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun theVehicleListFiltersByState() {
        val list = Robolectric.buildActivity(CarGroupListActivity::class.java).setup().get()
        ServeTests.waitForText(list, "车辆列表 (2)")
        ServeTests.waitForText(list, "A67890")
        ServeTests.tap(list, "静止中")
        ServeTests.waitFor("the stopped vehicles only") { ServeTests.texts(list).none { it.contains("A67890") } }
        ServeTests.waitForText(list, "A12345")
        ServeTests.tap(list, "充电中")
        ServeTests.waitFor("no vehicle charging") { ServeTests.texts(list).none { it.contains("A12345") } }
        assertFalse(ServeTests.texts(list).any { it.contains("A67890") })
    }
}
