/*
 * Handles the outcome of a cancel request. On success it resets the activity's orderStatus to 0
 * and shows a toast. On failure it only logs and shows a toast, so the state is left unchanged.
 */
package com.nordarex.module_truck.ui

import android.util.Log

import com.nordarex.lib_base.utils.ToastHelper

internal class CancelWarmResult(val activity: OrderWarmActivity) : (Boolean) -> Unit {
    override fun invoke(bool: Boolean) {
        if (bool) {
            Log.d("warmdev", "WarmItemView: 预约加热取消成功")
            // Resetting orderStatus to 0 lets OpenWarmBookingAction open the picker again.
            activity.orderStatus = 0
            ToastHelper.show("预约加热取成功")
        } else {
            Log.d("warmdev", "WarmItemView: 预约加热取消失败")
            ToastHelper.show("预约加热取消败")
        }

    }
}
