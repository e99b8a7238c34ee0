package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.ServeTests
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PowerConsumptionRankingListActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun theFleetsVehiclesAreRankedAndFollowed() {
        val ranking = Robolectric.buildActivity(PowerConsumptionRankingListActivity::class.java).setup().get()
        ServeTests.waitForText(ranking, "302.5")
        val shown = ServeTests.texts(ranking)
        // Lowest consumption first
        assertTrue(shown.toString(), shown.indexOf("京A12345") < shown.indexOf("京A67890"))
        assertTrue(shown.toString(), shown.indexOf("136.7") < shown.indexOf("302.5"))

        // The heart of a row follows the vehicle, or stops following one followed before
        ServeTests.tapIcon(ranking, "京A12345")
        ServeTests.waitFor("the follow") { ServeTests.lastToast() == "已关注" }
        ServeTests.tapIcon(ranking, "京A67890")
        ServeTests.waitFor("the unfollow") { ServeTests.lastToast() == "已取消关注" }

        // The title and the time filter; another period asks for the ranking again
        ServeTests.waitForText(ranking, "车队电耗排名")
        ServeTests.tap(ranking, "昨日")
        ServeTests.waitForText(ranking, "近30天")
        ServeTests.tap(ranking, "近30天")
        ServeTests.waitFor("the 30-day ranking") { ServeTests.texts(ranking).let { "近30天" in it && "302.5" !in it } }
    }
}
