package com.nordarex.module_mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.dw.AppTestSupport
import com.nordarex.dw.ScreenText
import com.nordarex.lib_common.StringUtils
import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.module_login.api.LoginRepository
import com.nordarex.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/**
 * Steps of the mine tests: a fresh app on the stand-in server, a log-in as the password screen
 * does it, waiting on the app's background requests, and screens opened as the app opens them.
 */
object MineSteps {
    const val OWNER = "13800000001"

    private val composeRoots = mutableListOf<ViewRootForTest>()

    fun start() {
        // Robolectric draws nothing, and Compose lays out a changed tree when drawn: settle() does it.
        ViewRootForTest.onViewCreatedCallback = { composeRoots += it }
        AppTestSupport.restart()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        StubServer.stop()
        HTTPUrlMannage.urlDomain = StubServer.start()
    }

    /** Logs in with the seed password and waits for the user's info, as PwdLoginViewModel does. */
    fun logIn(phone: String = OWNER) {
        start()
        signedIn(runBlocking { LoginRepository().loginPwd(phone, StringUtils.dwEncryptRSA("Test1234")) }.data!!)
    }

    /** Signs a new user up with the SMS code, as the code log-in screen does. */
    fun signUp(phone: String) {
        start()
        runBlocking { LoginRepository().sendVerifyCode(phone, "1") {}.collect() }
        signedIn(runBlocking { LoginRepository().loginVerifyCode(phone, StubServer.lastCode(phone)) }.data!!)
    }

    private fun signedIn(user: User) {
        DUserManagerUtils.getUserNext(user) {}
        waitFor { DUserManagerUtils.userInfo != null }
    }

    /** Runs the main looper until [done] holds (requests run on IO threads); 10 s at most, the app's clock going on. */
    fun waitFor(what: () -> String = { "" }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out ${what()}" }
            settle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Runs what is pending on the main thread and lays out the Compose content that changed. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        composeRoots.filter { it.view.isAttachedToWindow }.forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until [screen] (or a dialog on it) shows [text]. */
    fun shows(screen: Activity, text: String) = waitFor({ "for $text on ${all(screen)}" }) { text in all(screen) }

    fun all(screen: Activity) = ScreenText.of(screen) + ScreenText.dialogs(screen).flatten()

    /** Waits until [screen] shows [text], then taps it. */
    fun tap(screen: Activity, text: String) {
        shows(screen, text)
        check(ScreenText.tap(screen, text)) { "$text not tappable" }
        settle()
    }

    /** Types [text] into the Compose text field that now shows [shown] (its hint when empty). */
    fun type(screen: Activity, shown: String, text: String) {
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf {
            n.config.getOrNull(SemanticsActions.SetText) != null &&
                (n.config.getOrNull(SemanticsProperties.EditableText)?.text == shown ||
                    n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == shown } == true)
        } ?: n.children.firstNotNullOfOrNull { find(it) }
        fun find(view: View): SemanticsNode? = when (view) {
            is ViewRootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        waitFor { find(screen.window.decorView) != null }
        find(screen.window.decorView)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Taps the control without text (an icon, a switch) nearest to [text] on its line, or else the first one below it. */
    fun tapBeside(screen: Activity, text: String, below: Boolean = false) {
        shows(screen, text)
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        fun hasText(n: SemanticsNode) = all(n).any { it.config.getOrNull(SemanticsProperties.Text) != null }
        fun roots(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val nodes = roots(screen.window.decorView)
        val label = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.boundsInRoot
        nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it) }
            .filter { with(it.boundsInRoot) { if (below) top >= label.bottom else top <= label.center.y && label.center.y <= bottom } }
            .minBy { with(it.boundsInRoot) { if (below) top - label.bottom else Math.abs(center.x - label.center.x) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** What the app started last (the screen is not created). */
    fun started(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** The screen that the app started last, created as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> opened(): T {
        val intent = started()
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.nordarex.lib_base.R.id.toast_tv)?.text?.toString()

    /** Opens a route through ARouter, as the app's screens do. */
    fun <T : Activity> open(path: String, extras: Postcard.() -> Unit = {}): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) continue
        ARouter.getInstance().build(path).apply(extras).navigation()
        return opened()
    }
}
