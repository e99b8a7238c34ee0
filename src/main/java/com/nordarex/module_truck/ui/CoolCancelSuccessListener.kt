/*
 * When a cooling cancellation succeeds, stores the returned event id on the activity, zeroes the
 * saved appointment time, day, hour and minute, and logs the result.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.AppLogger
import com.nordarex.module_truck.entity.EventId

internal class CoolCancelSuccessListener(private val activity: BatteryManagerActivity):Function1<EventId, Unit>{
    override fun invoke(it: EventId) {
        activity.eventid = it.eventId
        activity.coolMakeTimeMillis = 0
        activity.coolMakeDay = 0
        activity.coolMakeHour = 0
        activity.coolMakeMin = 0
        AppLogger.debug("BatteryManagerActivity", "coolCancel success")
    }
}
