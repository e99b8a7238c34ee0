/*
 * When a cooling appointment is made, copies the time and picker values captured at request time
 * onto the activity, along with the returned event id. The values are stored only after success.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.AppLogger
import com.nordarex.module_truck.entity.EventId

internal class CoolMakeSuccessListener(
    private val activity: BatteryManagerActivity,
    private val timeMillis: Long,
    private val dayIndex: Int,
    private val hour: Int,
    private val min: Int) : Function1<EventId, Unit> {
    override fun invoke(it: EventId) {
        activity.coolMakeTimeMillis = timeMillis
        activity.coolMakeDay = dayIndex
        activity.coolMakeHour = hour
        activity.coolMakeMin = min
        activity.eventid = it.eventId
        AppLogger.debug("BatteryManagerActivity", "coolMake success")
    }
}
