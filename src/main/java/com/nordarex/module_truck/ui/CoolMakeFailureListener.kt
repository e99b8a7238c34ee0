/*
 * When a cooling-appointment request fails, zeroes the activity's saved time, day, hour and minute
 * and leaves eventid as it was. It then logs the failure and uploads the logs.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.AppLogger
import com.nordarex.lib_base.mvvm.vm.DWException

internal class CoolMakeFailureListener(private val activity: BatteryManagerActivity) : Function1<DWException, Unit> {
    override fun invoke(it: DWException) {
        activity.coolMakeTimeMillis = 0
        activity.coolMakeDay = 0
        activity.coolMakeHour = 0
        activity.coolMakeMin = 0
        AppLogger.debug("BatteryManagerActivity", "coolMake failed")
        AppLogger.uploadLogs()
    }
}
