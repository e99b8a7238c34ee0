/*
 * Converts a picked day offset and clock time into an epoch-millisecond instant and passes it to
 * the view model's heating appointment call. The inline success lambda stores the same fields that
 * HeatMakeSuccessCallback stores, so the activity keeps the new instant, day, hour, minute and
 * event id. Failure logs and uploads logs, and finish only logs.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.Logger
import com.nordarex.module_truck.ui.dialog.CustomTimePickerDialog
import java.util.Calendar

/**
 * Description:修改预约加热时间
 */
class HeatModifyTimeListener(private val activity: BatteryManagerActivity) :
    CustomTimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(day: Int, hour: Int, minute: Int) {
        val heatMakeCalendar = Calendar.getInstance()
        // The day offset is applied first, then the clock fields are overwritten, so day 2, hour
        // 0, minute 5 gives the day after tomorrow at 00:05:00.000.
        heatMakeCalendar.add(Calendar.DAY_OF_YEAR, day)
        heatMakeCalendar.set(Calendar.HOUR_OF_DAY, hour)
        heatMakeCalendar.set(Calendar.MINUTE, minute)
        heatMakeCalendar.set(Calendar.SECOND, 0)
        heatMakeCalendar.set(Calendar.MILLISECOND, 0)
        val timeMillis = heatMakeCalendar.timeInMillis
        activity.mViewModel.makeOrCancelAppointmentHeating(
            0,
            timeMillis,
            {
                activity.heatMakeTimeMillis = timeMillis
                activity.heatMakeDay = day
                activity.heatMakeHour = hour
                activity.heatMakeMin = minute
                activity.eventid = it.eventId
                Logger.debug("BatteryManagerActivity", "heatModify success")
            },
            {
                Logger.debug("BatteryManagerActivity", "heatModify failed")
                Logger.uploadLogs()
            },
            {
                Logger.debug("BatteryManagerActivity", "heatModify finish")
            })
    }
}
