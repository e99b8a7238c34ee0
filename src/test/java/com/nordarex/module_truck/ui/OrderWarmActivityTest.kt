/*
 * Tests the battery preheat screen against the stub server. A heating is booked on the day wheel's
 * second item, shown as 明天. It is then moved to the start of its booked hour and cancelled.
 * Finally the heating records screen lists a record. The booking and the move are each checked
 * both in the last command at the stub server and on the screen.
 */
package com.nordarex.module_truck.ui

import android.widget.TextView
import com.xuexiang.xui.widget.picker.wheelview.WheelView
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.R
import com.nordarex.module_truck.TruckSteps
import com.nordarex.module_truck.ui.dialog.TimeDialogFragment
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderWarmActivityTest {

    @Test
    fun aHeatingIsAppointedForTomorrowMovedThenCancelledAndTheRecordsAreListed() {
        val screen = TruckSteps.open<OrderWarmActivity>(TruckSteps.truckTab(), "电池预热")
        // The picker is opened only once the screen holds a battery status.
        MineSteps.waitFor { screen.batteryStatusEntity != null }
        MineSteps.tap(screen, "设置")
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<TimeDialogFragment>().single()
        // Item 1 of the day wheel is set directly instead of dragged, and tv_finish confirms it.
        picker.requireView().findViewById<WheelView>(R.id.wheelView)!!.currentItem = 1
        picker.requireView().findViewById<TextView>(R.id.tv_finish)!!.performClick()
        MineSteps.shows(screen, "明天")
        MineSteps.waitFor { StubServer.commands().last().get("path").asString.endsWith("/battery/heating/schedule") }
        // The next poll reads the booking back from the vehicle.
        MineSteps.shows(screen, "已预约")

        // The booked time opens on the wheels; the start of its hour is still within a day.
        MineSteps.tap(screen, "修改")
        // last() picks the newest TimeDialogFragment if an earlier one is still held by the
        // fragment manager.
        val modify = screen.supportFragmentManager.fragments.filterIsInstance<TimeDialogFragment>().last().requireView()
        val hour = modify.findViewById<WheelView>(R.id.wheelView_1)!!.currentItem
        // The minute is set to item 0 and read back from the wheel, e.g. hour item 7 gives the
        // clock 07:00 and a heatingTime ending in " 07:00:00".
        val minute = modify.findViewById<WheelView>(R.id.wheelView_2)!!.run { currentItem = 0; currentItem }
        modify.findViewById<TextView>(R.id.tv_finish)!!.performClick()
        val clock = "%02d:%02d".format(hour, minute)
        // Only the ending of heatingTime is matched, so the date in front of the clock is not
        // checked.
        MineSteps.waitFor { StubServer.commands().last().getAsJsonObject("body").get("heatingTime")?.asString?.endsWith(" $clock:00") == true }
        MineSteps.shows(screen, clock)

        MineSteps.tap(screen, "取消")
        MineSteps.tap(screen, "确认取消")
        MineSteps.waitFor { MineSteps.toast() == "预约加热取成功" }
        MineSteps.shows(screen, "暂无预约")

        val records = TruckSteps.open<WarmHistoryListActivity>(screen, "加热记录")
        MineSteps.shows(records, "开始时间：2026-12-12 06:30:00")
    }
}
