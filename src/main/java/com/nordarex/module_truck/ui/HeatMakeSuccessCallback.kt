/*
 * Success handler for making a heating appointment. The constructor captures the requested instant
 * with its day, hour and minute, and invoke copies them onto the activity only after success,
 * together with the returned event id.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.Logger
import com.nordarex.module_truck.entity.EventId

/**
 * Description:预约加热成功回调
 */
class HeatMakeSuccessCallback(
    private val activity: BatteryManagerActivity,
    private val timeMillis: Long,
    private val day: Int,
    private val hour: Int,
    private val minute: Int
) :
    (EventId) -> Unit {
    override fun invoke(it: EventId) {
        activity.heatMakeTimeMillis = timeMillis
        activity.heatMakeDay = day
        activity.heatMakeHour = hour
        activity.heatMakeMin = minute
        activity.eventid = it.eventId
        Logger.debug("BatteryManagerActivity", "heatMake success")
    }
}
