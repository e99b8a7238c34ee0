/*
 * Failure handler for making a heating appointment that logs, zeroes the activity's stored
 * appointment time, day, hour and minute, and then uploads the logs.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.Logger
import com.nordarex.lib_base.mvvm.vm.DWException

class HeatMakeFailureCallback(private val activity: BatteryManagerActivity) :
    (DWException) -> Unit {
    override fun invoke(it: DWException) {
        Logger.debug("BatteryManagerActivity", "heatMake failed")
        activity.heatMakeTimeMillis = 0
        activity.heatMakeDay = 0
        activity.heatMakeHour = 0
        activity.heatMakeMin = 0
        Logger.uploadLogs()
    }
}
