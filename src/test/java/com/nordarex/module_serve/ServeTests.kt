package com.nordarex.module_serve

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.nordarex.dw.AppTestSupport
import com.nordarex.dw.ScreenText
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.module_login.ui.vm.PwdLoginViewModel
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the service tests share: the app started on the stand-in server, a driver logged in, and waiting for the screen. */
object ServeTests {
    const val PHONE = "13800000001"

    /** The app's start on the stand-in server, then the password log-in of the log-in screen. */
    fun startLoggedIn(phone: String? = PHONE) {
        AppTestSupport.restart()
        HTTPUrlMannage.urlDomain = StubServer.start()
        if (phone == null) return
        var ok: Boolean? = null
        PwdLoginViewModel().pwdLogin(phone, "Test1234") { ok = it }
        waitFor("the log-in") { ok != null }
        assertTrue("log-in failed", ok!!)
    }

    /** Runs the main looper (and its frames) until the condition holds; requests answer on other threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** Compose measures and places on a draw, which this host does not do: lay out its views as a frame would. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun layout(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
    }

    fun texts(activity: Activity): List<String> {
        layout(activity.window.decorView)
        return ScreenText.of(activity)
    }

    /** Waits until the screen shows a text containing [text]; fails with what it shows. */
    fun waitForText(activity: Activity, text: String) {
        try {
            waitFor("\"$text\"") { texts(activity).any { it.contains(text) } }
        } catch (e: AssertionError) {
            fail("\"$text\" not on ${activity.javaClass.simpleName}: ${ScreenText.of(activity)}")
        }
    }

    /** Taps the shown text as a user would; fails when it is not on the screen. */
    fun tap(activity: Activity, text: String) {
        layout(activity.window.decorView)
        assertTrue("\"$text\" not on ${activity.javaClass.simpleName}: ${ScreenText.of(activity)}", ScreenText.tap(activity, text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the activity that [from] started, as Android would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue("${from.javaClass.simpleName} started no screen", intent != null)
        assertTrue("started ${intent.component?.className}", intent.component?.className == type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
