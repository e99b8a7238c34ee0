/*
 * Applies the result of creating a schedule, setting the same success state that
 * ModifyWarmTimeResult sets.
 */
package com.nordarex.module_truck.ui

import android.util.Log

import com.nordarex.lib_base.utils.ToastHelper

internal class SetWarmTimeResult(val activity: OrderWarmActivity, val selectTime: String) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            Log.d("warmdev", "orderWarm-状态变为预约中")
            activity.orderStatus = 1
            activity.orderDes1 = "预约中"
            activity.updateDayTime(selectTime)
        } else {
            // Unlike the modify path, failure here explicitly resets orderStatus to 0, so the
            // booking action can open again.
            activity.orderStatus = 0
            ToastHelper.show("预约加热时间设置失败")
        }
    }
}
