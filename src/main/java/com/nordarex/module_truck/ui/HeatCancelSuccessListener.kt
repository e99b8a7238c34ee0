/*
 * When a heating cancellation succeeds, stores the returned event id on the activity, zeroes the
 * saved appointment time, day, hour and minute, and logs the result.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.AppLogger
import com.nordarex.module_truck.entity.EventId

internal class HeatCancelSuccessListener(private val activity: BatteryManagerActivity):Function1<EventId, Unit>{
    override fun invoke(it: EventId) {
        activity.eventid = it.eventId
        activity.heatMakeTimeMillis = 0
        activity.heatMakeDay = 0
        activity.heatMakeHour = 0
        activity.heatMakeMin = 0
        AppLogger.debug("BatteryManagerActivity", "heatCancel success")
    }
}
