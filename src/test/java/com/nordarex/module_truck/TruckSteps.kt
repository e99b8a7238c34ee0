package com.nordarex.module_truck

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.blankj.utilcode.util.SPUtils
import mobileid.MobileIdUtils
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_mine.MineSteps
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps of the truck tests, over the mine tests' steps (MineSteps). */
object TruckSteps {

    /** Logs in as [phone] and opens the main screen, whose first tab is the truck tab, once it shows [shows]. */
    fun truckTab(phone: String = MineSteps.OWNER, shows: String = "京A12345"): MainActivity {
        MineSteps.logIn(phone)
        // What the privacy agreement at the app's start stores (PrivacyAuthDialog).
        SPUtils.getInstance().put("mobileId", MobileIdUtils.getMobileId(RuntimeEnvironment.getApplication()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MineSteps.shows(main, shows)
        return main
    }

    /** The phone's side of a BLE link: Bluetooth and location on, their permissions granted. */
    fun bluetoothOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /** Taps [text] on [from] and gives the screen it opens. */
    fun <T : Activity> open(from: Activity, text: String): T {
        MineSteps.tap(from, text)
        return MineSteps.opened()
    }

    /** The Compose nodes of [screen] (and its dialogs' windows are not included) that take a tap, in layout order. */
    fun clickables(screen: Activity): List<SemanticsNode> {
        MineSteps.settle()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        fun roots(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(screen.window.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        MineSteps.settle()
    }

    /** Drags [view] down from a third of its height and lets go, as a user's pull to refresh. */
    fun pull(view: View) {
        val start = SystemClock.uptimeMillis()
        for (step in 0..16) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 16 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, view.width / 2f, view.height / 3f + minOf(step, 15) * 20, 0))
            MineSteps.settle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }
}
