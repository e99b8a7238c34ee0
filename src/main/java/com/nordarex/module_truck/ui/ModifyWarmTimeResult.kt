/*
 * Applies the result of changing the schedule time. On success it marks the order as scheduled,
 * with orderStatus 1 and its description set, and shows the new day and time. On failure it only
 * shows a toast.
 */
package com.nordarex.module_truck.ui

import android.util.Log

import com.nordarex.lib_base.utils.ToastHelper

internal class ModifyWarmTimeResult(val activity: OrderWarmActivity, val selectTime: String) : (Boolean) -> Unit {
    override fun invoke(bool: Boolean) {
        if (bool) {
            Log.d("warmdev", "修改预约时间-状态变为预约成功: ")
            activity.orderStatus = 1
            activity.orderDes1 = "预约中"
            activity.updateDayTime(selectTime)
        } else {
            Log.d("warmdev", "onFinish-状态变为预约失败: ")
            ToastHelper.show("预约加热时间设置失败")
        }
    }
}
