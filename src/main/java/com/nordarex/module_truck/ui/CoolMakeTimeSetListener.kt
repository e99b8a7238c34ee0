/*
 * Turns a picked day offset, hour and minute into an absolute epoch time, then sends a
 * make-cooling-appointment request. The picked values go to the success listener for storage.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.CustomTimePickerDialog
import java.util.Calendar

class CoolMakeTimeSetListener(private val activity: BatteryManagerActivity): CustomTimePickerDialog.OnTimeSetListener{
    override fun onTimeSet(dayIndex: Int, hour: Int, min: Int) {
        val calendar = Calendar.getInstance()
        // Offset from today, e.g. dayIndex 1, hour 7, min 30 gives tomorrow at 07:30:00.000 local
        // time.
        calendar.add(Calendar.DAY_OF_YEAR, dayIndex)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        // Zeroing seconds and milliseconds makes the time exactly on the minute.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val timeMillis = calendar.timeInMillis

        // 0: make the appointment
        activity.mViewModel.makeOrCancelAppointmentCooling(
            0,
            timeMillis,
            CoolMakeSuccessListener(activity, timeMillis, dayIndex, hour, min),
            CoolMakeFailureListener(activity),
            CoolMakeFinishCallback)
    }
}
