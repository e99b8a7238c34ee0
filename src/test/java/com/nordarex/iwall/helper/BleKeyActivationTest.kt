package com.nordarex.iwall.helper

import app.ble.BleSettings
import ble.key.BleKeyConnector
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.waitUntil
import com.nordarex.module_login.LoginSteps
import org.junit.Assert.assertEquals
import com.nordarex.dw.AppTestSupport
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BleKeyActivationTest {

    @Before
    fun start() = AppTestSupport.restart()

    @Test
    fun activatedKeyIsStoredAndItsSecretsReachTheBleSettings() {
        LoginSteps.logIn()
        // What the truck page does first.
        BleKeyConnector.getInstance().initialize(RuntimeEnvironment.getApplication())
        BleKeyConstans.vin_Code = "LNXHT1A28N0000001"
        var result: Pair<Boolean, String>? = null
        BleKeyHelper.activate { ok, msg -> result = ok to msg }
        waitUntil { result != null }
        assertEquals(true, result!!.first)
        assertEquals(3, BleKeyHelper.status)
        assertEquals(64, BleSettings.getInstance().sha.length)
        assertEquals(64, BleSettings.getInstance().signature.length)

        // The stored key is found again on the next start.
        BleKeyHelper.status = 0
        var local: Boolean? = null
        kotlinx.coroutines.runBlocking { BleKeyHelper.getLocalDk { local = it } }
        assertEquals(true, local)
        assertEquals(3, BleKeyHelper.status)

        // A vehicle the user may not use: the server's message comes back.
        BleKeyConstans.vin_Code = "LNXHT1A28N9999999"
        result = null
        BleKeyHelper.activate { ok, msg -> result = ok to msg }
        waitUntil { result != null }
        assertEquals(false to "车辆不存在", result)
    }
}
