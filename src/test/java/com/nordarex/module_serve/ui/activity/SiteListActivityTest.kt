/*
 * Sets a location, lists the nearby charging stations and opens one station's detail, then its gun
 * and price screens. A second test switches to the swap station tab and opens a swap station's
 * detail.
 */
package com.nordarex.module_serve.ui.activity

import android.view.View
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.nordarex.module_serve.R
import com.nordarex.module_serve.ServeTests
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SiteListActivityTest {

    @Before
    fun setUp() {
        ServeTests.startLoggedIn()
        // Set before each test starts the list, so the nearby search has a location to use.
        LocationClient.setCurrentLocation(BDLocation().apply { latitude = 39.91; longitude = 116.40 })
    }

    @Test
    fun nearbyStationsOpenTheirDetailGunsAndPrices() {
        val list = Robolectric.buildActivity(SiteListActivity::class.java).setup().get()
        ServeTests.waitForText(list, "通州物流园充电站")
        ServeTests.tap(list, "东四环充电站")
        val detail = ServeTests.next(list, ChargingStationDetailActivity::class.java)
        ServeTests.waitForText(detail, "010-88880001")
        ServeTests.waitForText(detail, "北京市朝阳区东四环中路 88 号")
        // Its guns and its prices
        detail.findViewById<View>(R.id.rl_charger_detail)!!.performClick()
        ServeTests.waitForText(ServeTests.next(detail, ChargingGunDetailActivity::class.java), "C1001-03")
        detail.findViewById<View>(R.id.rl_price_interval)!!.performClick()
        ServeTests.waitForText(ServeTests.next(detail, ChargingPriceActivity::class.java), "电费：¥0.95/度")
    }

    @Test
    fun aSwapStationOpensItsDetail() {
        val list = Robolectric.buildActivity(SiteListActivity::class.java).setup().get()
        ServeTests.waitForText(list, "东四环充电站")
        // 换电站 is the tab that switches the list to swap stations, which are then waited for.
        ServeTests.tap(list, "换电站")
        ServeTests.waitForText(list, "京津高速换电站")
        ServeTests.tap(list, "京津高速换电站")
        ServeTests.waitForText(ServeTests.next(list, SwapStationDetailActivity::class.java), "北京市通州区京津高速服务区")
    }
}
