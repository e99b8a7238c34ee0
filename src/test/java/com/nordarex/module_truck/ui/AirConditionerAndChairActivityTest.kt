/*
 * Tests the A/C and seat screen. Wind strength is refused while the A/C is off. Once the A/C is
 * on, wind strength and run time are chosen in their dialogs, and the final confirm sends a
 * command whose inner body carries blow 5 and time 12. A second test recreates the activity while
 * the run-time dialog is open and expects the recreated screen to hold no such dialog.
 */
package com.nordarex.module_truck.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.nordarex.lib_common.ui.view.ScrollStringView
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import com.nordarex.module_truck.ui.dialog.RunTimeDialog
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AirConditionerAndChairActivityTest {

    @Test
    fun theAcIsSentWithTheWindAndRunTimeChosenInTheirDialogsOnlyOnceItIsOn() {
        val screen = TruckSteps.open<AirConditionerAndChairActivity>(TruckSteps.truckTab(), "空调座椅")
        MineSteps.tap(screen, "风量")
        assertEquals("空调未开启，无法调节", MineSteps.toast())

        MineSteps.tap(screen, "空调")
        MineSteps.shows(screen, "已开启")
        MineSteps.tap(screen, "风量")
        MineSteps.tap(screen, "5 档")
        MineSteps.tap(screen, "确定")
        MineSteps.shows(screen, "5档")

        // The run time's wheel opens at the page's 10 minutes; two rows up is 12.
        MineSteps.tap(screen, "运行时间")
        // The wheel is found by walking the dialog's view tree level by level: each element of the
        // sequence is the list of children of the previous level's views, the sequence ends at an
        // empty level, and the single ScrollStringView among all levels is taken.
        val wheel = generateSequence(listOf<View>(screen.supportFragmentManager.fragments.filterIsInstance<RunTimeDialog>().single().requireView())) { views ->
            views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ScrollStringView>().single()
        // itemHeight is zero until the wheel is laid out, and every drag offset below is a
        // multiple of it.
        MineSteps.waitFor { wheel.itemHeight > 0 }
        val t = SystemClock.uptimeMillis()
        // Each row is itemHeight + 5 pixels, and the finger ends two rows above the centre, e.g.
        // with itemHeight 40 it lifts 90 pixels up; all four events share one timestamp.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to -1, MotionEvent.ACTION_MOVE to -2, MotionEvent.ACTION_UP to -2))
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, wheel.width / 2f, wheel.height / 2f + y * (wheel.itemHeight + 5), 0))
        MineSteps.tap(screen, "确定")
        assertEquals("当前运行时间设置为12分钟", MineSteps.toast())
        MineSteps.shows(screen, "12分钟")

        MineSteps.tap(screen, "确定")
        // blow must be 5 in the last command before time is read from it, so both values come from
        // the same command.
        MineSteps.waitFor { StubServer.commands().last().getAsJsonObject("body").getAsJsonObject("body")?.get("blow")?.asInt == 5 }
        assertEquals(12, StubServer.commands().last().getAsJsonObject("body").getAsJsonObject("body").get("time").asInt)
    }

    @Test
    fun aRunTimeDialogThatTheSystemRecreatesIsClosed() {
        MineSteps.tap(TruckSteps.truckTab(), "空调座椅")
        // The activity is built from the intent that the tap started, so its controller can
        // recreate it afterwards.
        val page = Robolectric.buildActivity(AirConditionerAndChairActivity::class.java, MineSteps.started()).setup()
        MineSteps.tap(page.get(), "空调")
        MineSteps.shows(page.get(), "已开启")
        MineSteps.tap(page.get(), "运行时间")
        MineSteps.waitFor { page.get().supportFragmentManager.fragments.any { it is RunTimeDialog } }
        // The phone is turned: the system recreates the screen and the open dialog, without its
        // callback, whose 确定 would change nothing.
        page.recreate()
        MineSteps.settle()
        // page.get() is read again here because recreate replaces the activity instance that the
        // controller holds.
        assertTrue(page.get().supportFragmentManager.fragments.none { it is RunTimeDialog })
    }
}
