package com.nordarex.module_login

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.dw.AppTestSupport
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.module_login.ui.view.LoginEditText
import com.nordarex.module_login.ui.view.PwdLoginActivity
import com.nordarex.module_login.ui.view.VerifyCodeActivity
import com.nordarex.stub.server.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Steps shared by the log-in tests (other modules' tests may reuse them): the stand-in server,
 * waiting on the app's background requests, opening routes as the app does, and a log-in through
 * the password screen.
 */
object LoginSteps {
    const val PHONE = "13800000001"
    const val PASSWORD = "Test1234"

    /**
     * Starts the app's libraries afresh on this test's Application (see AppTestSupport), then the
     * stand-in server, and points the app's base URL setting at it.
     */
    fun server() {
        AppTestSupport.restart()
        HTTPUrlMannage.urlDomain = StubServer.start()
    }

    /** Runs the main looper until [done] holds (requests run on IO threads); 30 s at most. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The screen that the app started last, created as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> opened(): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** Opens a route through ARouter, as the app's screens do. */
    fun <T : Activity> open(path: String, extras: Postcard.() -> Unit = {}): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) continue
        ARouter.getInstance().build(path).apply(extras).navigation()
        return opened()
    }

    /** Waits until the code screen has sent its code: the count-down replaces the send button. */
    fun codeSent(screen: VerifyCodeActivity) = waitFor { !screen.mBinding.sendCodeButton.isShown }

    fun type(edit: LoginEditText, text: String) = edit.binding.etInput.setText(text)

    /** The text of the last toast (the app's toasts carry their own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.nordarex.lib_base.R.id.toast_tv)?.text?.toString()

    /** Logs in through the password screen and waits for the user's info. */
    fun logIn(phone: String = PHONE, password: String = PASSWORD) {
        server()
        val screen = open<PwdLoginActivity>("/module_login/PwdLoginActivity")
        type(screen.mBinding.phoneEditText, phone)
        type(screen.mBinding.passwordEditText, password)
        screen.mBinding.agreeMsgRadioButton.performClick()
        screen.mBinding.loginButton.performClick()
        waitFor { DUserManagerUtils.userInfo != null }
    }
}
