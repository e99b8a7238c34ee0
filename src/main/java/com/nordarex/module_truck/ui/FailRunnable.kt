/*
 * Shows the vehicle-wakeup failure state on the activity's views when run. runOnUiThread keeps the
 * view changes on the main thread whichever thread runs it.
 */
package com.nordarex.module_truck.ui

import android.graphics.Color
import android.view.View
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.dialog.WaitWakeUpDialog

class FailRunnable(private val activity: BatteryManagerActivity) : Runnable {
    override fun run() {
        activity.runOnUiThread {
            WaitWakeUpDialog.dismiss()
            // Sets the same failed-check state that WakeupResultCallback sets directly, except
            // that the wakeup button's clickability is left untouched.
            activity.mBinding.wakeup.text = "电池温度检测"
            activity.mBinding.managerSuggestion.visibility = View.VISIBLE
            activity.mBinding.managerSuggestion.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_wakeup_failed,
                0, 0, 0)
            activity.mBinding.managerSuggestion.text = "检测失败，失败原因：车辆唤醒失败"
            activity.mBinding.managerSuggestion.setTextColor(Color.RED)
        }
    }
}
