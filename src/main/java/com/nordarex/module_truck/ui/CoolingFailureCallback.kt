/*
 * Failure handler for cooling requests that ignores the exception, logs a fixed message and
 * uploads the logs.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.Logger
import com.nordarex.lib_base.mvvm.vm.DWException

object CoolingFailureCallback : (DWException) -> Unit {
    override fun invoke(it: DWException) {
        Logger.debug("BatteryManagerActivity", "cooling failed")
        Logger.uploadLogs()
    }
}
