/*
 * Turns each year, month or day wheel change into a runnable built around the shared callback
 * reference. It posts that runnable to the picker's content view, so the work runs later from the
 * view's queue rather than inside the wheel event. The index and value arguments go unused.
 */
package com.nordarex.lib_common.ui.dialog

import picker.DatePicker

import kotlin.jvm.internal.Ref

class WheelListener(
    private val picker: DatePicker,
    private val onWheelListener: Ref.ObjectRef<() -> Unit>
) : DatePicker.OnWheelListener {
    override fun onYearWheeled(index: Int, year: String) {
        picker.contentView.post(YearWheeledRunnable(onWheelListener))
    }

    override fun onMonthWheeled(index: Int, month: String) {
        picker.contentView.post(MonthWheeledRunnable(onWheelListener))
    }

    override fun onDayWheeled(index: Int, day: String) {
        picker.contentView.post(DayWheeledRunnable(onWheelListener))
    }
}
