/*
 * Covers the charging record form. The full pass goes from the fleet tab through the record list,
 * the vehicle and time pickers, the SOC and fee fields and the map's nearby places, ending at a
 * saved record listed with its power. Two shorter checks cover what the form copies from its
 * fields into Constans when focus leaves them. The private helpers reach what ServeTests does not:
 * the picker dialogs' wheels, a raw swipe on a wheel, and Compose semantics nodes across every
 * Compose root in the window.
 */
package com.nordarex.module_serve.ui.activity

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.addapp.pickers.widget.WheelView
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_serve.ServeTests
import com.nordarex.module_serve.constant.Constans
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // the tab's tiles stay on the screen below the fleet's ranking
class RecordChargingActivityTest {

    @Before
    fun setUp() {
        ServeTests.startLoggedIn()
        // Granted before any screen starts so that the address picker's location request goes
        // ahead; the location it gets is set in pickAddressNearby.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Test
    fun aNewRecordIsSavedAndListedWithItsComputedPower() {
        // From the fleet tab's entry
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ServeTests.tap(main, "车队")
        ServeTests.waitForText(main, "记录充电")
        // The tile shows before the fleet's answer too; it opens only with the rights that answer brings
        ServeTests.waitFor("the fleet") { Constans.curFleetTenantId != "0" }
        ServeTests.tap(main, "记录充电")
        // A controller, not the activity, so that the list can be paused and resumed after the
        // save to reload it.
        val list = ServeTests.nextController(main, ChargingRecordListActivity::class.java)
        ServeTests.waitForText(list.get(), "LNXHT1A28N0000002")
        // The add button is a Compose node with no text, so it is found as the clickable node with
        // a child whose content description contains "添加".
        tapNode(list.get()) { it.children.any { c -> c.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("添加") == true } }
        val record = ServeTests.next(list.get(), RecordChargingActivity::class.java)
        // The same "请选择" placeholder is tapped for the vehicle, then the start time, then the end
        // time; the wait after the end time needs none of them left.
        ServeTests.tap(record, "请选择")
        ServeTests.waitForText(record, "京A67890")
        ServeTests.tap(record, "京A12345")
        ServeTests.waitForText(record, "京A12345")
        // The start as the wheels stand (now), the end a year on (the year wheel swiped up)
        ServeTests.tap(record, "请选择")
        ServeTests.tap(record, "确定")
        ServeTests.waitFor("the start time") { ServeTests.texts(record).none { it == "充电开始时间" } }
        ServeTests.tap(record, "请选择")
        ServeTests.waitFor("the wheels") { wheels(record).isNotEmpty() }
        swipeUp(wheels(record).first())
        ServeTests.tap(record, "确定")
        ServeTests.waitFor("the end time") { ServeTests.texts(record).none { it == "请选择" || it == "充电结束时间" } }
        // SOC 30 to 80 of the 282 kWh battery: the server computes 141.0 kWh
        ServeTests.fill(record, 0, "30")
        ServeTests.fill(record, 1, "80")
        // Field indexes follow the form's order: 0 and 1 are the start and end SOC, 3 is the
        // electricity fee and 4 the service fee, as the Constans checks in the other tests show.
        ServeTests.fill(record, 3, "120")
        ServeTests.waitFor("the computed power") { ServeTests.texts(record).contains("141.0") }
        ServeTests.fill(record, 4, "30")
        // Clearing focus is what makes the form copy the fee field into Constans.serviceCharge, so
        // the wait below would time out without it.
        record.window.decorView.clearFocus()
        ServeTests.waitFor("the fee written on leaving the field") { Constans.serviceCharge == "30" }
        pickAddressNearby(record)
        ServeTests.waitForText(record, "东四环充电站（北京市朝阳区东四环中路 88 号）")
        ServeTests.tap(record, "提交")
        ServeTests.waitFor("the save (toast: ${ServeTests.lastToast()})") { record.isFinishing }
        // Back on the list, it reloads and shows the new record with its power
        list.pause().resume()
        val reloaded = ServeTests.next(list.get(), ChargingRecordListActivity::class.java)
        ServeTests.waitForText(reloaded, "141.0")
    }

    @Test
    fun aSocOfTenAndAHalfIsTakenAndOneWithTwoDotsTurnedAway() {
        val record = Robolectric.buildActivity(RecordChargingActivity::class.java).setup().get()
        ServeTests.fill(record, 0, "10.5")
        // Typed after 10.5 into the same field; the wait below passes only if "1.." did not
        // replace the stored start SOC.
        ServeTests.fill(record, 0, "1..")
        record.window.decorView.clearFocus()
        ServeTests.waitFor("the SOC written on leaving the field") { Constans.socStartValue == "10.5" }
    }

    @Test
    fun aWrittenCapacityAndFeeOfAHundredAndMoreWithADotAreCorrected() {
        val record = Robolectric.buildActivity(RecordChargingActivity::class.java).setup().get()
        // Each pair writes one value, leaves the field and waits for that value to reach Constans.
        // Field 2 maps to chargingCapacity and field 3 to electricityCharge, so 140 after 141.5
        // also checks that a later value replaces an earlier one.
        for ((field, value) in listOf(2 to "141.5", 2 to "140", 3 to "120.5", 3 to "120")) {
            ServeTests.fill(record, field, value)
            record.window.decorView.clearFocus()
            ServeTests.waitFor("$value written on leaving the field") { (if (field == 2) Constans.chargingCapacity else Constans.electricityCharge) == value }
        }
    }

    /** The map pick: the location fix by the place, its nearby places listed, one tapped, the screen's result handed back. */
    private fun pickAddressNearby(record: RecordChargingActivity) {
        ServeTests.tap(record, "地图选择充电位置")
        val address = ServeTests.next(record, ChooseAddressActivity::class.java)
        LocationClient.setCurrentLocation(BDLocation().apply { latitude = 39.9050; longitude = 116.4875; city = "北京市" })
        ServeTests.waitForText(address, "东四环充电站")
        ServeTests.tap(address, "东四环充电站")
        ServeTests.waitFor("the address screen to close") { address.isFinishing }
        // The address screen's result is handed to the record screen by hand as RESULT_CANCELED
        // with no data. The looper is then idled so that its callbacks run before the address text
        // is checked.
        shadowOf(record).receiveResult(address.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looks in every dialog fragment's window for the first WheelView; fragments with no shown
     * dialog yield nothing, so the list stays empty until a picker is open.
     */
    private fun wheels(activity: Activity): List<WheelView> =
        (activity as FragmentActivity).supportFragmentManager.fragments
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView?.let { v -> ServeTests.find(v, WheelView::class.java) } }

    private fun swipeUp(wheel: View) {
        // A bare down at y 200 and up at y 50, both at x 10 and 50 ms apart, with no move events
        // in between.
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 200f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 50f, 0))
    }

    private fun tapNode(activity: Activity, which: (SemanticsNode) -> Boolean) {
        // Invokes the first matching clickable node's OnClick action directly instead of sending a
        // touch, and first() throws if nothing matches. Idling the main looper runs whatever the
        // click posted.
        nodes(activity) { it.config.contains(SemanticsActions.OnClick) && which(it) }.first().config[SemanticsActions.OnClick].action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(activity: Activity, which: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        ServeTests.layout(activity.window.decorView)
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Every ViewRootForTest under the decor view is a Compose root, so nodes from all Compose
        // views in the window are searched, each tree flattened depth first.
        fun roots(v: View): List<SemanticsNode> = when (v) {
            is ViewRootForTest -> listOf(v.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(activity.window.decorView).flatMap { all(it) }.filter(which)
    }
}
