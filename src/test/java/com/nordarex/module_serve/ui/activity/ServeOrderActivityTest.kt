/*
 * Lists the logged-in user's service orders and opens the energy order at 东四环充电站. Its detail must
 * show CO70001, 240.41 and 充满自停.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.ServeTests
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServeOrderActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun anEnergyOrderOpensItsDetail() {
        val orders = Robolectric.buildActivity(ServeOrderActivity::class.java).setup().get()
        // The list fills only after a fetch, so the row is waited for before it is tapped.
        ServeTests.waitForText(orders, "东四环充电站")
        ServeTests.tap(orders, "东四环充电站")
        val detail = ServeTests.next(orders, ServiceOrderDetailActivity::class.java)
        ServeTests.waitForText(detail, "CO70001")
        ServeTests.waitForText(detail, "240.41")
        ServeTests.waitForText(detail, "充满自停")
    }
}
