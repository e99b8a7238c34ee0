/*
 * Hides the heating progress icon that HeatCancelStartListener shows, and logs that the cancel
 * request has finished.
 */
package com.nordarex.module_truck.ui

import android.view.View
import com.nordarex.iwall.helper.AppLogger

internal class HeatCancelFinishListener(private val activity: BatteryManagerActivity):Function0<Unit>{
    override fun invoke() {
        activity.mBinding.heatModifying.visibility = View.GONE
        AppLogger.debug("BatteryManagerActivity", "heatCancel finish")
    }
}
