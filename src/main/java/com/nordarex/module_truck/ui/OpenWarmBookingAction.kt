/*
 * Opens a blank time picker for a new heating schedule after a chain of guard checks. Each check
 * stops the action before the dialog appears. The picked time passes through SetWarmTimeListener
 * and the view model to SetWarmTimeResult.
 */
package com.nordarex.module_truck.ui

import com.blankj.utilcode.util.NetworkUtils

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.dialog.TimeDialogFragment

internal class OpenWarmBookingAction(val activity: OrderWarmActivity): () -> Unit {
    override fun invoke() {
        // The result classes set orderStatus to 1 when a schedule succeeds, and then a tap here
        // does nothing, without even a toast.
        if (activity.orderStatus == 1) {
            return
        }
        //检测网络
        if (!NetworkUtils.isConnected()) {
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        if (activity.batteryStatusEntity == null) {
            ToastHelper.show("电池信息获取失败，请稍后再试")
            return
        }
        // Any heatingStatus other than 0 blocks booking.
        if (activity.heatingStatus != 0) {
            ToastHelper.show("正在加热中 无法预约了")
            return
        }

        // Null means no preset time, unlike the modify path.
        TimeDialogFragment(null).apply {
            setOnClickListener(SetWarmTimeListener(this@OpenWarmBookingAction.activity))
        }.show(activity.supportFragmentManager, "")
    }
}
