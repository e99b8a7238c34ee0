package com.nordarex.module_msg

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.dw.ScreenText
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps of the message screens' tests (log-in: module_login's LoginSteps): waiting on a screen, a scroll, a pull, a tap. */
@OptIn(ExperimentalComposeUiApi::class)
object MsgTestSteps {

    /**
     * Runs the main looper until done, for at most ten seconds. The open screens are measured and
     * laid out on each turn, as a device's frames do (here nothing draws them).
     */
    fun until(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ActivityUtils.getActivityList().flatMap(::roots).forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return done()
    }

    fun waitFor(activity: Activity, text: String) =
        assertTrue("$text not in ${ScreenText.of(activity)}", until { text in ScreenText.of(activity) })

    /** The Compose roots of a screen and of the dialogs on it. */
    private fun roots(activity: Activity): List<ViewRootForTest> {
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
        return (listOf(activity.window.decorView) + dialogs).flatMap(::roots)
    }

    /** Scrolls the screen's list to an item. */
    fun scrollTo(activity: Activity, index: Int) {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null } ?: n.children.firstNotNullOfOrNull(::find)
        roots(activity).firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Pulls the screen down from its middle and lets go, as a pull to refresh. */
    fun pull(activity: Activity) {
        val view = roots(activity).first().view
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, view.width / 2f, view.height / 3f + step * 20, 0))
            ActivityUtils.getActivityList().flatMap(::roots).forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..15) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 15)
    }

    /** Taps what shows text (on the screen or a dialog on it): the clickable node that holds it. */
    fun tap(activity: Activity, text: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        roots(activity).firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
