/*
 * Opens the time picker for changing an existing schedule, pre-filled with the battery's current
 * scheduledHeatingTime, after a connectivity check. The chosen time then passes through
 * ModifyWarmTimeListener, the view model and ModifyWarmTimeResult.
 */
package com.nordarex.module_truck.ui

import android.util.Log

import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.dialog.TimeDialogFragment

internal class OpenModifyWarmTimeAction(val activity: OrderWarmActivity): () -> Unit {
    override fun invoke() {
        //检测网络
        if (!NetworkUtils.isConnected()) {
            ToastHelper.show("网络异常，请检查网络设置")
            // Without a connection the dialog never opens.
            return
        }
        Log.d("warmdev", "OrderWarmItemView-batteryStatusEntity?.scheduledHeatingTime: ${activity.batteryStatusEntity?.scheduledHeatingTime}")
        // If batteryStatusEntity is null, the dialog receives null, the same as a new booking.
        TimeDialogFragment(activity.batteryStatusEntity?.scheduledHeatingTime).apply {
            setOnClickListener(ModifyWarmTimeListener(this@OpenModifyWarmTimeAction.activity))
        }.show(activity.supportFragmentManager, "")
    }
}
