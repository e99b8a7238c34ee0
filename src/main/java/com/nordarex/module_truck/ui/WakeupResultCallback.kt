/*
 * Reacts to the vehicle wakeup result. On success it arms a delayed failure display and leaves the
 * waiting dialog open. On failure it closes the dialog, logs, uploads logs and shows the
 * failed-check state at once. Both paths make the wakeup button clickable again.
 */
package com.nordarex.module_truck.ui

import android.graphics.Color
import android.view.View
import com.nordarex.iwall.helper.Logger
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.dialog.WaitWakeUpDialog

/**
 * Description:唤醒结果
 */
class WakeupResultCallback(private val activity: BatteryManagerActivity) :
    (Boolean) -> Unit {
    override fun invoke(wakeupSuccess: Boolean) {
        if (wakeupSuccess) {
            Logger.debug("BatteryManagerActivity", "wakeup success")
            //车辆唤醒成功，延时90秒执行失败提示
            activity.handler.postDelayed(activity.failRunnable, 90 * 1000L)
            activity.mBinding.wakeup.isClickable = true
        } else {
            Logger.debug("BatteryManagerActivity", "wakeup failed")
            Logger.uploadLogs()
            WaitWakeUpDialog.dismiss()
            activity.mBinding.wakeup.isClickable = true
            activity.mBinding.wakeup.text = "电池温度检测"
            activity.mBinding.managerSuggestion.visibility = View.VISIBLE
            activity.mBinding.managerSuggestion.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_wakeup_failed,
                0, 0, 0)
            activity.mBinding.managerSuggestion.text = "检测失败，失败原因：车辆唤醒失败"
            activity.mBinding.managerSuggestion.setTextColor(Color.RED)
        }
    }
}
