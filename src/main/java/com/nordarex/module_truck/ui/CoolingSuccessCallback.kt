/*
 * Cooling success handler that stores the returned event id on the activity, replacing any earlier
 * one, then logs.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.Logger
import com.nordarex.module_truck.entity.EventId

/**
 * Description:制冷成功回调
 */
class CoolingSuccessCallback(private val activity: BatteryManagerActivity) :
    (EventId) -> Unit {
    override fun invoke(it: EventId) {
        activity.eventid = it.eventId
        Logger.debug("BatteryManagerActivity", "cooling success")
    }
}
