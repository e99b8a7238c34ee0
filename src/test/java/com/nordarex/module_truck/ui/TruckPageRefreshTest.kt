/*
 * Robolectric tests of how the truck tab refreshes its data. One test changes the vehicle's state
 * through the back end from the owner's account, stops the page's minute poll and pulls the page.
 * The new lock state must then appear and the refresh header must go away. The other test starts
 * battery heating, then advances the main looper's clock a minute at a time. It checks that the
 * poll confirms the heating with one toast only, even when a later poll's answer arrives.
 */
package com.nordarex.module_truck.ui

import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonParser
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.stub.server.StubServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TruckPageRefreshTest {

    /** The share's receiver (the owner's phone) unlocks the vehicle's doors through the back end. */
    private fun unlockFromAnotherPhone(vin: String) {
        // Each call runs synchronously and sends the owner's token as Authorization and the given
        // token as X-Request-Token. The JSON body is parsed into an object; a missing body or
        // owner token fails the test through !!.
        fun post(path: String, body: String, token: String = "") = OkHttpClient().newCall(Request.Builder().url(StubServer.baseUrl() + path)
            .header("Authorization", StubServer.token(MineSteps.OWNER)!!).header("X-Request-Token", token).post(body.toRequestBody()).build())
            .execute().body!!.string().let { JsonParser.parseString(it).asJsonObject }
        // The control call carries a request token, so one is first taken from the "data" field of
        // this answer.
        val token = post("/arch-middle/preRequestToken", "{}").get("data").asString
        post("/nordarex-app/vehicleControl/v2/controlAsync", """{"vin":"$vin","controlType":3,"body":{"onOff":1}}""", token)
    }

    @Test
    fun aPullFetchesTheVehicleAgainAndShowsItsNewState() {
        val main = TruckSteps.truckTab("13800000002", "冀B24680")
        MineSteps.shows(main, "已闭锁")
        unlockFromAnotherPhone("LNXHT1A28N0000003")
        // single() fails the test unless exactly one TruckFragment is attached, so the test is
        // sure it stops that tab's poll.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TruckFragment>().single()
        // Only the pull may fetch: the page's minute poll stops, as when the tab pauses.
        tab.mViewModel.stopGetSelectedVehicle()
        TruckSteps.pull(tab.requireView())
        MineSteps.shows(main, "已解锁")
        // The header goes back once the request is over.
        MineSteps.waitFor { "正在刷新数据…" !in MineSteps.all(main) }
    }

    @Test
    fun theMinutePollConfirmsTheBatteryHeatingOnce() {
        val main = TruckSteps.truckTab()
        val model = main.supportFragmentManager.fragments.filterIsInstance<TruckFragment>().single().mViewModel
        // The heating tap is made only once the model holds battery status; the test waits for
        // that first.
        MineSteps.waitFor { model.batteryStatusEntity != null }
        MineSteps.tap(main, "电池加热")
        MineSteps.waitFor { StubServer.commands().last().get("path").asString.endsWith("/battery/heating/immediate") }
        // Advancing the main looper's clock by 60 s runs the page's minute poll, whose answer
        // confirms the heating.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        MineSteps.waitFor { MineSteps.toast() == "电池加热开启成功" }
        // A later poll's answer (it sets the battery info again) changes nothing.
        model.batteryStatusEntity = null
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        MineSteps.waitFor { model.batteryStatusEntity != null }
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { it.view?.findViewById<TextView>(com.nordarex.lib_base.R.id.toast_tv)?.text.toString() }
        // Two polls have run, yet exactly one heating toast must exist: the second answer must not
        // repeat the confirmation.
        assertEquals(listOf("电池加热开启成功"), toasts.filter { it.startsWith("电池加热") })
        assertTrue(Constans.home_warm_battery_open)
    }
}
