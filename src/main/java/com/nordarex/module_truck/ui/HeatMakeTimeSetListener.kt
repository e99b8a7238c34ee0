/*
 * Turns a picked day offset, hour and minute into an absolute epoch time, then sends a
 * make-heating-appointment request. The picked values go to the success callback for storage.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.CustomTimePickerDialog
import java.util.Calendar

class HeatMakeTimeSetListener(private val activity: BatteryManagerActivity): CustomTimePickerDialog.OnTimeSetListener{
    override fun onTimeSet(dayIndex: Int, hour: Int, min: Int) {
        val calendar = Calendar.getInstance()
        // Offset from today, e.g. dayIndex 0, hour 22, min 5 gives today at 22:05:00.000 local
        // time.
        calendar.add(Calendar.DAY_OF_YEAR, dayIndex)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        // Zeroing seconds and milliseconds makes the time exactly on the minute.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val timeMillis = calendar.timeInMillis

        // 0: make the appointment
        activity.mViewModel.makeOrCancelAppointmentHeating(
            0,
            timeMillis,
            HeatMakeSuccessCallback(activity, timeMillis, dayIndex, hour, min),
            HeatMakeFailureCallback(activity),
            HeatMakeFinishCallback)
    }
}
