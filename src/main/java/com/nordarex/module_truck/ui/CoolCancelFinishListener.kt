/*
 * Hides the cooling progress icon that CoolCancelStartListener shows, and logs that the cancel
 * request has finished.
 */
package com.nordarex.module_truck.ui

import android.view.View
import com.nordarex.iwall.helper.AppLogger

internal class CoolCancelFinishListener(private val activity: BatteryManagerActivity):Function0<Unit>{
    override fun invoke() {
        activity.mBinding.coolModifying.visibility = View.GONE
        AppLogger.debug("BatteryManagerActivity", "coolCancel finish")
    }
}
