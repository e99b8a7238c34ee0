/*
 * Turns a picked day offset and clock time into an epoch-millisecond instant and passes it to the
 * view model's cooling appointment call. Only the success callback copies the chosen instant, day,
 * hour, minute and returned event id onto the activity. Failure logs and uploads logs, and finish
 * only logs.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.Logger
import com.nordarex.module_truck.ui.dialog.CustomTimePickerDialog
import java.util.Calendar

class CoolModifyTimeListener(private val activity: BatteryManagerActivity) :
    CustomTimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(day: Int, hour: Int, minute: Int) {
        val coolMakeCalendar =
            Calendar.getInstance()
        // Day is added as an offset from today before the hour and minute are set, so day 1, hour
        // 7, minute 30 picked at 22:10 gives tomorrow at 07:30:00.000.
        coolMakeCalendar.add(Calendar.DAY_OF_YEAR, day)
        coolMakeCalendar.set(Calendar.HOUR_OF_DAY, hour)
        coolMakeCalendar.set(Calendar.MINUTE, minute)
        coolMakeCalendar.set(Calendar.SECOND, 0)
        coolMakeCalendar.set(Calendar.MILLISECOND, 0)
        val timeMillis = coolMakeCalendar.timeInMillis
        activity.mViewModel.makeOrCancelAppointmentCooling(
            0,
            timeMillis,
            {
                activity.coolMakeTimeMillis = timeMillis
                activity.coolMakeDay = day
                activity.coolMakeHour = hour
                activity.coolMakeMin = minute
                activity.eventid = it.eventId
                Logger.debug("BatteryManagerActivity", "coolModify success")
            },
            {
                Logger.debug("BatteryManagerActivity", "coolModify failed")
                Logger.uploadLogs()
            },
            {
                Logger.debug("BatteryManagerActivity", "coolModify finish")
            })
    }
}
