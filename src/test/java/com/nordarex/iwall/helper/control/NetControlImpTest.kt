package com.nordarex.iwall.helper.control

import android.app.Application
import android.os.Looper
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.lastToast
import com.nordarex.iwall.serverAs
import com.nordarex.iwall.waitUntil
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetControlImpTest {

    @Test
    fun doorCommandGoesOutAndItsResultComesBackByLongPoll() {
        serverAs("13800000001")
        DKHelper.VIN = "LNXHT1A28N0000001"
        var done: Boolean? = null
        NetControlImp().OpenDoor(true) { done = it }
        waitUntil { done != null }
        assertEquals(true, done)
        val command = StubServer.commands().last()
        assertEquals("LNXHT1A28N0000001", command.get("vin").asString)
        assertEquals(3, command.getAsJsonObject("body").get("controlType").asInt)

        // A vehicle the user may not use: the server's refusal is shown and reported as failure.
        DKHelper.VIN = "LNXHT1A28N9999999"
        done = null
        NetControlImp().findVehicle { done = it }
        waitUntil { done != null }
        assertEquals(false, done)
        assertEquals("车辆不存在", lastToast())
    }

    @Test
    fun withNoResultPushTheResultIsQueriedAfterTheTimeout() {
        serverAs("13800000001")
        DKHelper.VIN = "LNXHT1A28N0000001"
        val control = NetControlImp()
        var done: Boolean? = null
        control.OpenDoor(true) { done = it }
        waitUntil { done != null }
        // The command's result push was taken by that wait: no push comes for it again.
        val id = StubServer.commands().last().get("id").asLong
        done = null
        control.startWithTimeout(id) { done = it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitUntil { done != null }
        assertEquals(true, done)
    }

    @Test
    fun aResultPushCompletesOnlyTheWaitOfItsOwnCommand() {
        serverAs("13800000001")
        DKHelper.VIN = "LNXHT1A28N0000001"
        val control = NetControlImp()
        // A wait for id 0, which names no command: its own result is the failed query at 60 s.
        var other: Boolean? = null
        control.startWithTimeout(0) { other = it }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        // A door command sent while that poll waits: its push must not complete the other wait.
        var door: Boolean? = null
        val sent = StubServer.commands().size
        control.OpenDoor(true) { door = it }
        waitUntil { StubServer.commands().size > sent }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitUntil { other != null && door != null }
        // The timed-out polls' requests still wait at the server for up to 1.5 s: let them end.
        Thread.sleep(1600)
        assertEquals(false, other)
        assertEquals(true, door)
    }
}
