/*
 * Stores a picked charging end time as text in Constans and as a number in the view model, but
 * only once it passes the ordering check below.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.constant.Constans

/**
 * 结束时间变化处理
 */
class EndTimeChangeLambda(private val activity: RecordChargingActivity) :
    Function2<Long, String, Unit> {
    override fun invoke(time: Long, timeStr: String) {
        // A start time of 0 means unset, so any end time is accepted.
        if (activity.mViewModel.chargingStartTime == 0L) {
            Constans.chargingEndTime = timeStr
            activity.mViewModel.chargingEndTime = time
        } else {
            // Equal times fail too: start 1000 and end 1000 shows the toast and stores nothing.
            if (time <= activity.mViewModel.chargingStartTime) {
                ToastHelper.show("结束时间需要大于开始时间")
            } else {
                Constans.chargingEndTime = timeStr
                activity.mViewModel.chargingEndTime = time
            }
        }
    }
}
