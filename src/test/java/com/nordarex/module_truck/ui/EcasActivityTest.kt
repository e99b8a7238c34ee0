package com.nordarex.module_truck.ui

import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.protocol.AxleFrameBuilder
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInVehicle

@RunWith(RobolectricTestRunner::class)
class EcasActivityTest {

    @Test
    fun theAxleKeysSendTheFrontAxleFramesOverTheKeysLinkAndALinkDownIsShownAndM1HeldKeepsTheHeight() {
        TruckSteps.bluetoothOn()
        val screen = TruckSteps.open<EcasActivity>(TruckSteps.truckTab(), "电控悬架")
        // The up and down keys: their two pictures and the balance panel's two.
        fun tapAxleKeys() = repeat(4) { i ->
            TruckSteps.tap(TruckSteps.clickables(screen).filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }[i])
        }
        // Axle frames are told apart by a length of 13 and the byte 0x12 at index 3; index 11
        // holds the function checked below.
        fun axleFrames() = StandInVehicle.getReceived().filter { it.size == 13 && it[3] == 0x12.toByte() }

        MineSteps.shows(screen, "蓝牙钥匙未连接")
        tapAxleKeys()
        assertEquals(0, axleFrames().size)

        // The key activated and connected as its screen does it (ActivatBleActivityTest).
        var done: Boolean? = null
        // done is reset between activation and connect, so the connect wait cannot pass on the
        // activation's result.
        BleKeyHelper.activate { ok, _ -> done = ok }
        MineSteps.waitFor { done == true }
        StandInVehicle.putInReach("C0:11:22:33:44:01")
        done = null
        BleKeyHelper.connectDevice({ }) { done = it }
        MineSteps.waitFor { done == true }
        MineSteps.waitFor { "蓝牙钥匙未连接" !in MineSteps.all(screen) }

        // The vehicle's type 3 works the front axle: up (function 1) and down (2), twice each.
        tapAxleKeys()
        MineSteps.waitFor { axleFrames().size == 4 }
        // The functions are sorted, so only which functions were sent is checked, not the order
        // the frames arrived in.
        assertEquals(listOf(1, 1, 2, 2), axleFrames().map { it[11].toInt() }.sorted())
        // Each frame is compared with the builder's request for the first flag true, the other two
        // false, and the frame's own function.
        for (frame in axleFrames()) assertArrayEquals(AxleFrameBuilder.getInstance().buildRequestBytes(true, false, false, frame[11].toInt()), frame)

        // M1 held at its label: the stop (3) at once, 3 s later the height kept as M1 (5).
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Text nodes are searched across every Compose root in the window, and the centre of the
        // M1 label, in window coordinates, is where the finger goes.
        val m1 = roots(screen.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "M1" } == true }.boundsInWindow.center
        val down = SystemClock.uptimeMillis()
        // Every event keeps the same down time and is marked as coming from a touchscreen,
        // dispatched through the decor view as a real touch would be.
        fun finger(action: Int) = screen.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, m1.x, m1.y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
        finger(MotionEvent.ACTION_DOWN)
        // drop(4) skips the four key frames, so the list holds only frames sent after the finger
        // went down; the finger lifts only once both have arrived.
        MineSteps.waitFor { axleFrames().drop(4).map { it[11].toInt() } == listOf(3, 5) }
        finger(MotionEvent.ACTION_UP)
    }
}
