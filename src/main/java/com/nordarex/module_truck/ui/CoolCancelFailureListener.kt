/*
 * Handles a failed cooling-appointment cancellation by logging it and uploading the logs, keeping
 * no state of its own.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.AppLogger
import com.nordarex.lib_base.mvvm.vm.DWException

internal object CoolCancelFailureListener : Function1<DWException, Unit> {
    override fun invoke(it: DWException) {
        AppLogger.debug("BatteryManagerActivity", "coolCancel failed")
        AppLogger.uploadLogs()
    }
}
