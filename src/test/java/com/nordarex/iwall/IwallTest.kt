package com.nordarex.iwall

import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_base.R
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's base URL pointed at the stand-in server, with the session of this seed user. */
fun serverAs(phone: String = "13800000001") {
    Utils.init(RuntimeEnvironment.getApplication())
    HTTPUrlMannage.urlDomain = StubServer.start()
    RetrofitManager.addToken(StubServer.token(phone))
}

/** Runs the main looper (and lets the IO threads work) until done() or 20 s have passed. */
fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue("timed out", done())
}

fun lastToast(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_tv)?.text?.toString()
