package com.nordarex.iwall.helper

import com.nordarex.iwall.constants.BleControl
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.waitUntil
import com.nordarex.module_login.LoginSteps
import evreza.sdk.EvreZaSdk
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import com.nordarex.dw.AppTestSupport
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ble.key.BleKeyConnector
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import standin.StandInVehicle
import java.time.Duration
import com.calleza.blekeylib.dk.bean.entity.EvreZa
import com.calleza.blekeylib.entity.DKError
import dkcallback.CallBack
import dkshare.SharedKeyListCallback
import com.nordarex.lib_common.interfaces.DUserManagerUtils

@RunWith(RobolectricTestRunner::class)
class DKHelperTest {

    @Before
    fun start() = AppTestSupport.restart()

    /** Logs in, starts the key SDK and opens the key of this owned vehicle. */
    private fun keyOf(vin: String) {
        LoginSteps.logIn()
        // The owner's key state is cleared before init so data from an earlier test in the same
        // process does not carry over.
        DKHelper.reset()
        DKHelper.init()
        DKHelper.initData(vin, true)
        var activated: Boolean? = null
        DKHelper.startDownLoadBleKey { activated = it }
        waitUntil { activated != null }
        assertEquals(true, activated)
        var state = 0
        // getOwnerDKState answers through its callback, so the query is sent again on each poll
        // until the reported state is OWNER_NORMAL.
        waitUntil { DKHelper.getOwnerDKState { state = it }; state == EvreZaSdk.OWNER_NORMAL }
        assertEquals("连接蓝牙", DKHelper.bleKeyState)
    }

    /** The key id that DKHelper hands to the key SDK. */
    private fun dkId() = DKHelper::class.java.getDeclaredField("DKID").apply { isAccessible = true }.get(null)

    @Test
    fun keyIsActivatedDownloadedAndControlsTheVehicleInReach() {
        keyOf("LNXHT1A28N0000001")
        // The downloaded key is the one handed to the SDK.
        var key: EvreZa? = null
        // The same VIN's key fetched straight from the SDK gives the dkId to compare with the one
        // DKHelper holds.
        EvreZaSdk.getInstance().downloadEvreZa("LNXHT1A28N0000001", "", "code", object : CallBack<EvreZa> {
            override fun onSuccess(t: EvreZa) { key = t }
            override fun onFailure(error: DKError) {}
            override fun onUserLossEfficacy() {}
        })
        waitUntil { key != null }
        assertEquals(key!!.dkId, dkId())
        var connected: Boolean? = null
        // The listener is set before the vehicle comes into reach and useBleKey starts, so the
        // connect result cannot be missed.
        DKHelper.onConnectListener = { connected = it }
        StandInVehicle.putInReach("C0:11:22:33:44:01")
        DKHelper.useBleKey()
        waitUntil { connected == true }
        assertEquals(true, DKHelper.isAuthenticationSuccess)

        var answer: Pair<Boolean, ByteArray?>? = null
        DKHelper.onResponseDataBack = { ok, data -> answer = ok to data }
        DKHelper.sendControlCommand(BleControl.OPEN_DOOR)
        waitUntil { answer != null }
        assertEquals(true, answer!!.first)
        // The vehicle received the OPEN_DOOR bytes unchanged as its latest frame.
        assertArrayEquals(BleControl.OPEN_DOOR, StandInVehicle.getReceived().last())

        // Out of reach the command times out and the reconnect fails after the scan time.
        StandInVehicle.takeOutOfReach()
        answer = null
        DKHelper.sendControlCommand(BleControl.CLOSE_DOOR)
        DKHelper.useBleKey()
        // Advances the main looper's clock by 31 s, so the command timeout and the scan time run
        // out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitUntil { answer != null && connected == false }
        // A timed-out command answers false with no data.
        assertEquals(false to null, answer)
        assertEquals(false, DKHelper.isAuthenticationSuccess)

        // Back in reach, the keep-alive service connects again by itself.
        StandInVehicle.putInReach("C0:11:22:33:44:01")
        DKHelper.initKeepLive()
        waitUntil { connected == true }
    }

    @Test
    fun ownerSharesTheActivatedKey() {
        val vin = "LNXHT1A28N0000002"
        LoginSteps.logIn()
        DKHelper.init()
        var shared: Boolean? = null
        // Before the owner's key is activated on the key server, the share is refused.
        DKHelper.shareEvreZa(vin, "2026-12-16 08:00:00", "2026-12-17 08:00:00", "13800000002") { shared = it }
        waitUntil { shared != null }
        assertEquals(false, shared)

        // The key server shares the owner's key once it is activated, as the truck tab does it (its view model starts the BLE layer).
        BleKeyConnector.getInstance().initialize(RuntimeEnvironment.getApplication())
        BleKeyConstans.vin_Code = vin
        var activated: Boolean? = null
        // activate reads the VIN from BleKeyConstans.vin_Code, set just before.
        BleKeyHelper.activate { ok, _ -> activated = ok }
        waitUntil { activated != null }
        assertEquals(true, activated)
        shared = null
        // With the key activated, a seven-digit phone number is still refused.
        DKHelper.shareEvreZa(vin, "2026-12-16 08:00:00", "2026-12-17 08:00:00", "1380000") { shared = it }
        waitUntil { shared != null }
        assertEquals(false, shared)
        shared = null
        DKHelper.shareEvreZa(vin, "2026-12-16 08:00:00", "2026-12-17 08:00:00", "13800000002") { shared = it }
        waitUntil { shared != null }
        assertEquals(true, shared)

        // The driver it was shared with uses that key.
        LoginSteps.logIn("13800000002")
        // DKHelper is reset and started again only once the user info shows the driver.
        LoginSteps.waitFor { DUserManagerUtils.userInfo?.mobile == "13800000002" }
        DKHelper.reset()
        DKHelper.init()
        var keys: List<EvreZa>? = null
        EvreZaSdk.getInstance().getSharedEvreZaList(vin, 0, 20, 1, object : SharedKeyListCallback {
            override fun onSuccess(list: List<EvreZa>) { keys = list }
            override fun onFailure(error: DKError) {}
            override fun onUserLossEfficacy() {}
        })
        waitUntil { keys != null }
        DKHelper.initData(vin, false)
        // initData with false ends with DKHelper's key id equal to that of the shared key list's
        // only entry; single() also fails if the list does not hold exactly one key.
        waitUntil { dkId() == keys!!.single().dkId }
    }
}
