/*
 * Tests the battery management screen against the stub server. In the first test, immediate
 * heating and then cooling are sent, and each shows as selected after the page's next poll. The
 * other two open the 预约制热 time picker through openHeatingPicker. One checks that moving the day
 * wheel books a heating for the chosen day. The other checks that a quick flick keeps the hour
 * wheel turning. Each test first waits for tvHighP to read 22 and acts only after that.
 */
package com.nordarex.module_truck.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.R
import com.nordarex.module_truck.TruckSteps
import com.nordarex.module_truck.ui.dialog.CustomTimePickerDialog
import com.nordarex.module_truck.ui.weight.CustomTimePicker
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BatteryManagerActivityTest {

    @Test
    fun theBatteryIsHeatedThenCooledNowAsTheVehicleConfirms() {
        val screen = TruckSteps.open<BatteryManagerActivity>(TruckSteps.truckTab(), "电池管理")
        MineSteps.waitFor { screen.mBinding.tvHighP.text.toString() == "22" }

        // The vehicle's state comes with the page's next poll (every 10 s).
        fun sent(path: String) {
            // sent first waits for a command whose path ends with the given name, then for the
            // page's eventid to match that command's id, and only then moves the looper ten
            // seconds, so the poll runs after the page knows the command.
            MineSteps.waitFor { StubServer.commands().lastOrNull()?.get("path")?.asString?.endsWith(path) == true }
            MineSteps.waitFor { screen.eventid == StubServer.commands().last().get("id").asLong }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        }
        screen.mBinding.heating.performClick()
        sent("immediateStartOrStopHeating")
        MineSteps.waitFor { screen.mBinding.heating.isSelected }

        screen.mBinding.cooling.performClick()
        sent("immediateStartOrStopCooling")
        // Both flags are read in one wait, so it passes only once cooling is selected and heating
        // no longer is.
        MineSteps.waitFor { screen.mBinding.cooling.isSelected && !screen.mBinding.heating.isSelected }
    }

    /** Opens 电池管理 and its 预约制热 time picker. */
    private fun openHeatingPicker(): Pair<BatteryManagerActivity, View> {
        val screen = TruckSteps.open<BatteryManagerActivity>(TruckSteps.truckTab(), "电池管理")
        MineSteps.waitFor { screen.mBinding.tvHighP.text.toString() == "22" }
        screen.mBinding.heatMake.performClick()
        // The dialog fragment can be listed before its view exists, so the wait also requires a
        // view before requireView is called.
        MineSteps.waitFor { screen.supportFragmentManager.fragments.any { it is CustomTimePickerDialog && it.view != null } }
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<CustomTimePickerDialog>().single().requireView()
        return screen to picker
    }

    @Test
    fun aHeatingIsBookedForTheDayTurnedOnThePickersWheel() {
        val (screen, picker) = openHeatingPicker()
        val time = picker.requireViewById<CustomTimePicker>(R.id.timePicker)
        // The expected day is one more than the picker's current day, since the drag below moves
        // the day wheel one row; hour and minute are expected unchanged.
        val shown = Triple(time.day + 1, time.hour, time.minute)
        // A finger moves the day wheel one row up: the next day.
        val wheel = picker.requireViewById<View>(R.id.dayPicker)
        val t = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
            // Events come 100 ms apart at y 100, 70, 40 and 40: the finger moves up 60 pixels in
            // all and lifts where the last move ended.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100L, action, 10f, 100f - minOf(i, 2) * 30, 0))
        picker.requireViewById<Button>(R.id.btnConfirm).performClick()

        MineSteps.waitFor { StubServer.commands().lastOrNull()?.get("path")?.asString?.endsWith("makeOrCancelAppointmentHeating") == true }
        val at = StubServer.commands().last().getAsJsonObject("body").get("appointTime").asLong
        // appointTime is turned back into day, hour and minute by the screen's own converter,
        // which must give the values expected from the picker.
        assertEquals(shown, screen.convertTimestampToDayHourMinute(at))
        // The page's next poll shows the booking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The shown text must equal the screen's own formatting of the same timestamp, so no date
        // format is written into the test.
        MineSteps.waitFor { screen.mBinding.heatTime.text.toString() == screen.formatTimestampToDateTime(at) }
    }

    @Test
    fun aQuickFlickTurnsTheHourWheelOnPastTheFingersDrag() {
        val (screen, picker) = openHeatingPicker()
        val time = picker.requireViewById<CustomTimePicker>(R.id.timePicker)
        val shown = time.hour
        // A finger flicks the hour wheel one row's height in 30 ms (up from the early hours, down
        // from the late ones) and lets go; frames then follow.
        val wheel = picker.requireViewById<View>(R.id.hourPicker)
        // Row height is 55 dp in pixels, negative for early hours, e.g. at density 2 and hour 8
        // the row is -110 pixels.
        val row = 55 * wheel.resources.displayMetrics.density * (if (shown < 12) -1 else 1)
        val t = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
            // Moves come 10 ms apart and reach a third, two thirds and the whole row, and the lift
            // is at the whole row, so the release speed alone decides how far the wheel turns on.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, 10f, 200f + minOf(i, 3) * row / 3, 0))
        // computeScroll is called by hand between 16 ms looper steps, 1920 ms of frames in all, so
        // the wheel's scroll can run to rest before the hour is read.
        repeat(120) { wheel.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        // It turns on past the one row that the finger moved.
        assertTrue("${time.hour} from $shown", Math.abs(time.hour - shown) > 1)
    }
}
