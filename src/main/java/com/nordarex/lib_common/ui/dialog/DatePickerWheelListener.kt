/*
 * Forwards each day, month or year wheel event from the date picker to one shared callback, posted
 * onto the picker's view rather than run inside the wheel callback.
 */
package com.nordarex.lib_common.ui.dialog

import picker.DatePicker
import kotlin.jvm.internal.Ref

internal class DatePickerWheelListener(
    private val picker: DatePicker,
    private val onWheelListener: Ref.ObjectRef<() -> Unit>,
) : DatePicker.WheelListener {
    override fun onDayWheeled(index: Int, day: String) {
        // The callback is read from the reference only when the post runs, so a later replacement
        // is used.
        picker.view.post(DayWheeledRunnable(onWheelListener))
    }

    override fun onMonthWheeled(index: Int, month: String) {
        picker.view.post(MonthWheeledRunnable(onWheelListener))
    }

    override fun onYearWheeled(index: Int, year: String) {
        picker.view.post(YearWheeledRunnable(onWheelListener))
    }
}
