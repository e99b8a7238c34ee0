/*
 * Shows each common dialog over a bare FragmentActivity and works it as a user would: Compose
 * controls are found through their semantics tree and clicked, wheel pickers are turned with raw
 * touch events, and results come from the dialogs' callbacks, ShadowDialog, the next started
 * activity and toasts. After each step idle() runs the main looper 500 ms ahead so fragments can
 * show or close. Each test checks both what the dialog hands back and whether it closed or stayed.
 */
package com.nordarex.lib_common.ui.dialog

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.addapp.pickers.widget.WheelView
import com.blankj.utilcode.util.Utils
import com.nordarex.dw.ScreenText
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.PermissionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import kotlinx.coroutines.awaitCancellation
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonDialogsTest {
    /**
     * Built fresh before each test, after Utils gets the application.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun openHost() {
        Utils.init(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * idleFor also runs main-looper tasks posted with a delay of up to 500 ms, which idle() alone
     * would leave queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun shown() = ScreenText.dialogs(host)

    /**
     * Only dialog fragments whose dialog exists count; the search starts at each window's decor
     * view.
     */
    private fun dialogViews(): List<View> = host.supportFragmentManager.fragments
        .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }

    /**
     * Collects the view itself and then every descendant of the type, depth first, parents before
     * children.
     */
    private fun <T> find(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), type) } } ?: emptyList())

    /** A tap on the dialog's control that reads label. */
    private fun tap(label: String) {
        // The semantics nodes are flattened depth first; the first one with a click action and a
        // text exactly equal to label is clicked, and first() throws if none matches.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        dialogViews().flatMap { find(it, ViewRootForTest::class.java) }
            .flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .first { n -> n.config.contains(SemanticsActions.OnClick) &&
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** A finger moving down on the wheel: it turns to the previous item. */
    private fun swipeDown(wheel: View) {
        // Both events share one down time; the up comes 100 ms later and 100 px lower, a downward
        // drag.
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, 110f, 0))
        idle()
    }

    @Test
    fun twoButtonDialogHandsBackTheChosenButton() {
        var chosen = ""
        BottomTwoBtDialog.show("确定清除缓存?", leftClick = { chosen = "left" }, rightClick = { chosen = "right" })
        idle()
        // shown() yields one list of texts per dialog: here one dialog with its title and two
        // buttons in order.
        assertEquals(listOf(listOf("确定清除缓存?", "取消", "确定")), shown())

        tap("确定")
        assertEquals("right", chosen)
        // The dialog closes after the button's callback.
        assertTrue(shown().isEmpty())
    }

    @Test
    fun callPhoneDialogCallsTheNumber() {
        CallPhoneDialog.show("010-88880001")
        idle()
        // The button reads "呼叫 " followed by the number.
        tap("呼叫 010-88880001")
        // Calls are not allowed yet: the app asks first, and nothing is called until they are.
        val explanation = ShadowDialog.getLatestDialog() as CustomPermissionDialog
        assertEquals("DeepWay深向申请获取电话权限", explanation.findViewById<TextView>(R.id.messageText)!!.text.toString())
        assertEquals(null, shadowOf(host).nextStartedActivity)
        // The permission is granted before the explanation's positive button, so the request that
        // follows finds it allowed.
        shadowOf(host.application).grantPermissions(Manifest.permission.CALL_PHONE)
        explanation.positiveButton.performClick()
        idle()
        val call = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The call intent's data is the number as a tel: URI.
        assertEquals("tel:010-88880001", call.data.toString())
        assertTrue(shown().isEmpty())
    }

    @Test
    fun permissionExplanationHandsBackTheChoice() {
        var granted: Boolean? = null
        // Each request opens a new explanation, taken as the latest dialog.
        fun explain(): CustomPermissionDialog {
            PermissionUtils.requestCallPhonePermission { granted = it }
            idle()
            return ShadowDialog.getLatestDialog() as CustomPermissionDialog
        }
        val explanation = explain()
        assertEquals("DeepWay深向申请获取电话权限", explanation.findViewById<TextView>(R.id.messageText)!!.text.toString())
        // Declining the explanation reports false.
        explanation.negativeButton.performClick()
        idle()
        assertEquals(false, granted)

        // Asked again, the user goes on and allows it in the system's request that follows.
        val again = explain()
        shadowOf(host.application).grantPermissions(Manifest.permission.CALL_PHONE)
        again.positiveButton.performClick()
        idle()
        assertEquals(true, granted)
    }

    @OptIn(InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun bleLoadingDialogIsClosedByTheCaller() {
        // Its mark turns without end: endless animations wait here, as in Compose's own tests.
        val stopEndless = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        // The endless-animation policy applies only to windows recomposed inside this block, so
        // the dialog is shown and closed within it.
        WindowRecomposerPolicy.withFactory({ it.createLifecycleAwareWindowRecomposer(stopEndless) }) {
            var loading: BleLoadingDialog? = null
            // show hands the dialog to the callback; the caller keeps it to close it later.
            BleLoadingDialog.show { loading = it }
            idle()
            assertEquals(listOf(listOf("钥匙激活中")), shown())

            loading!!.dismiss()
            idle()
            assertTrue(shown().isEmpty())
        }
    }

    @Test
    fun datePickerRefusesAnEndBeforeTheStart() {
        var range: Pair<String, String>? = null
        DatePickDialogForPowerConsumptionRanking.show { start, end -> range = start to end }
        idle()
        // The end's year turned back a year
        tap("去: ${SimpleDateFormat("yyyy-MM-dd").format(Date())}")
        // The first wheel found in the dialogs is turned back one item.
        swipeDown(dialogViews().flatMap { find(it, WheelView::class.java) }.first())

        tap("选 择")
        // The toast's text is read from its view, the first text found.
        assertEquals("结束时间不能小于开始时间", ScreenText.texts(ShadowToast.getLatestToast().view!!).first())
        assertEquals(null, range)
        // The picker stays open, still showing its "选 择" button.
        assertTrue(shown().single().contains("选 择"))
    }

    @Test
    fun carGroupDialogClosesOnCancelWithoutARange() {
        var range: Pair<String, String>? = null
        CarGroupDialog.show { start, end -> range = start to end }
        idle()
        // Cancel closes the dialog without calling back.
        tap("取消")
        assertTrue(shown().isEmpty())
        assertEquals(null, range)
    }
}
