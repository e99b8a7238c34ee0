/*
 * Runs when the confirm text is tapped and checks the custom date range against a 31-day limit. It
 * reads the start, end and selection state holders it shares with TimeDialogLayoutContent. It
 * either narrows the side being edited and refreshes the dialog's wheel, or passes the range to
 * dialog.result and closes the dialog.
 */
package com.nordarex.lib_common.ui.dialog

import android.util.Log
import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class ConfirmClickAction(
    private val left: Ref.IntRef,
    private val dialog: CarGroupDialog,
    private val right: Ref.IntRef,
    private val endTimeStr: MutableState<Long>,
    private val startTimeStr: MutableState<Long>,
    private val state: MutableState<Int>
) :
    () -> Unit {
    override fun invoke() {
        // Whole days, truncated: a span of 40 days and 5 hours gives 40, and 31 days and 23 hours
        // gives 31, which still passes.
        val days =
            (endTimeStr.value - startTimeStr.value) / (1000 * 60 * 60 * 24)
        Log.e(
            "aaa",
            "startTimeStr==" + startTimeStr.value + "  endTimeStr==" + endTimeStr.value + " day===" + days
        )
        // A negative span, with end before start, is rejected before this check.
        if (endTimeStr.value < startTimeStr.value) {
            ToastHelper.show("结束时间不可早于开始时间")
            return
        }
        // The dialog stays open here, so the user must tap confirm again. With state 0, meaning no
        // side is selected, only the toast is shown.
        if (days > 31) {
            ToastHelper.show("选择时间不可超过31天")
            if (state.value == left.element) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = endTimeStr.value
                // The new start is at midnight, so the span becomes 31 days plus the end's time of
                // day, which truncates to 31 and passes the next time.
                calendar.add(Calendar.DAY_OF_YEAR, -31)

                // 将时间设置为 00:00:00
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                startTimeStr.value = calendar.timeInMillis

                val startTime =
                    dialog.DataFormat(startTimeStr.value)
                val d = startTime.split("-")
                dialog.setDataForWheelView(d)
            } else if (state.value == right.element) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis =
                    startTimeStr.value
                calendar.add(Calendar.DAY_OF_YEAR, 31)
                // 将时间设置为 23:59:59
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
                endTimeStr.value = calendar.timeInMillis

                val endTime =
                    dialog.DataFormat(endTimeStr.value)
                val d = endTime.split("-")
                dialog.setDataForWheelView(d)
            }

        } else {
            // Both bounds are sent as millisecond timestamps written as decimal strings, not as
            // formatted dates.
            dialog.result.invoke(
                startTimeStr.value.toString(),
                endTimeStr.value.toString()
            )
            dialog.dismiss()
        }
    }
}
