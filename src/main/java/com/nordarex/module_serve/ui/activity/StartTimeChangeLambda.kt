/*
 * Stores a picked charging start time as text in Constans and as a number in the view model, but
 * only once it passes the ordering check below.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.constant.Constans

/**
 * 开始时间变化处理
 */
class StartTimeChangeLambda(private val activity: RecordChargingActivity) :
    Function2<Long, String, Unit> {
    override fun invoke(time: Long, timeStr: String) {
        // An end time of 0 means unset, so any start time is accepted.
        if (activity.mViewModel.chargingEndTime == 0L) {
            Constans.chargingStartTime = timeStr
            activity.mViewModel.chargingStartTime = time
        } else {
            // Equal times fail too: end 1000 and start 1000 shows the toast and stores nothing.
            if (time >= activity.mViewModel.chargingEndTime) {
                ToastHelper.show("开始时间需要小于结束时间")
            } else {
                Constans.chargingStartTime = timeStr
                activity.mViewModel.chargingStartTime = time
            }
        }
    }
}
