package com.nordarex.iwall.helper.c

import androidx.fragment.app.FragmentActivity
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.lastToast
import com.nordarex.iwall.waitUntil
import com.nordarex.module_login.LoginSteps
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import com.nordarex.dw.AppTestSupport
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GMNetControlImpTest {

    @Before
    fun start() = AppTestSupport.restart()

    @Test
    fun signedWindowCommandAndHeatingReachTheServer() {
        LoginSteps.logIn()
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        DKHelper.VIN = "LNXHT1A28N0000001"
        var done: Boolean? = null
        // The first signed request applies for the user's certificate.
        GMNetControlImp().OpenWindow(true) { done = it }
        waitUntil { done != null }
        assertEquals(true, done)
        val command = StubServer.commands().last()
        assertEquals(5, command.getAsJsonObject("body").get("controlType").asInt)

        done = null
        GMNetControlImp().nowWarm { done = it }
        waitUntil { done != null }
        assertEquals(true, done)
        assertEquals("/safe/nordarex-app/v1/battery/heating/immediate", StubServer.commands().last().get("path").asString)

        DKHelper.VIN = "LNXHT1A28N9999999"
        done = null
        GMNetControlImp().findVehicle { done = it }
        waitUntil { done != null }
        assertEquals(false, done)
        assertEquals("车辆不存在", lastToast())
    }
}
