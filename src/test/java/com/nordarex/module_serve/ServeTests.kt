package com.nordarex.module_serve

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What the service tests share: the app started on the stand-in server, a driver logged in, and waiting for the screen. */
object ServeTests {
    const val PHONE = "13800000001"

    /** The app's start on the stand-in server, then the password log-in of the log-in screen. */
    fun startLoggedIn(phone: String? = PHONE) {
        AppTestSupport.restart()
        HTTPUrlMannage.urlDomain = StubServer.start()
        if (phone != null) logIn(phone)
    }

    /** The password log-in of the log-in screen. */
    fun logIn(phone: String) {
        var ok: Boolean? = null
        PwdLoginViewModel().pwdLogin(phone, "Test1234") { ok = it }
        waitFor("the log-in") { ok != null }
        assertTrue("log-in failed", ok!!)
    }

    /** Runs the main looper (and its frames) until the condition holds; requests answer on other threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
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

    /** What the screen and its open dialogs show, laid out first. */
    fun texts(activity: Activity): List<String> {
        layout(activity.window.decorView)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { f ->
            (f as? DialogFragment)?.dialog?.window?.decorView?.let { layout(it) }
        }
        return ScreenText.of(activity) + ScreenText.dialogs(activity).flatten()
    }

    /** Waits until the screen shows a text containing [text]; fails with what it shows. */
    fun waitForText(activity: Activity, text: String) {
        try {
            waitFor("\"$text\"") { texts(activity).any { it.contains(text) } }
        } catch (e: AssertionError) {
            fail("\"$text\" not on ${activity.javaClass.simpleName}: ${texts(activity)}")
        }
    }

    /** Taps the shown text as a user would; fails when it is not on the screen. */
    fun tap(activity: Activity, text: String) {
        val shown = texts(activity)
        assertTrue("\"$text\" not on ${activity.javaClass.simpleName}: $shown", ScreenText.tap(activity, text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the activity that [from] started, as Android would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T = nextController(from, type).get()

    /** [next], with the controller that drives the opened screen's lifecycle. */
    fun <T : Activity> nextController(from: Activity, type: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        // A route goes through the interceptors on another thread before it starts the screen
        waitFor("a screen from ${from.javaClass.simpleName} (toast: ${lastToast()})") {
            intent = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        assertTrue("started ${intent!!.component?.className}", intent!!.component?.className == type.name)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Taps the control that shows no text (an icon) in the smallest part of the screen that shows [text] beside one. */
    fun tapIcon(activity: Activity, text: String) {
        layout(activity.window.decorView)
        fun shows(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any { shows(it) }
        fun hasText(n: SemanticsNode): Boolean = n.config.contains(SemanticsProperties.Text) || n.children.any { hasText(it) }
        fun icon(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.OnClick) && !hasText(n)) n else n.children.firstNotNullOfOrNull { icon(it) }
        fun row(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { row(it) } ?: if (shows(n)) icon(n) else null
        val target = roots(activity.window.decorView).firstNotNullOfOrNull { row(it) }
        assertTrue("no icon beside \"$text\": ${texts(activity)}", target != null)
        target!!.config[SemanticsActions.OnClick].action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [value] into the screen's text field, as the keyboard would, once the field has the focus (the search screens focus it a moment after they open). */
    fun type(activity: Activity, value: String) {
        fun field(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.SetText)) n else n.children.firstNotNullOfOrNull { field(it) }
        fun field() = layout(activity.window.decorView).let { roots(activity.window.decorView).firstNotNullOf { field(it) } }
        waitFor("the field's focus") { field().config.getOrNull(SemanticsProperties.Focused) == true }
        field().config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [value] into the screen's [index]th text field as a user does: it takes the focus (the one before loses it), then the text. */
    fun fill(activity: Activity, index: Int, value: String) {
        fun fields(n: SemanticsNode): List<SemanticsNode> =
            listOf(n).filter { it.config.contains(SemanticsActions.SetText) } + n.children.flatMap { fields(it) }
        fun field() = layout(activity.window.decorView).let { roots(activity.window.decorView).flatMap { fields(it) }[index] }
        field().config[SemanticsActions.RequestFocus].action?.invoke()
        waitFor("the field's focus") { field().config.getOrNull(SemanticsProperties.Focused) == true }
        field().config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Compose screens in the view tree. */
    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first view of that type on the screen, or null. */
    fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** The text of the last toast (the app's toasts show a layout of their own). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let { ScreenText.texts(it).firstOrNull() }
}
