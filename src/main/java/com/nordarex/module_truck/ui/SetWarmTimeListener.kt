/*
 * Receives the time picked for a new booking and asks the view model to create the schedule.
 * SetWarmTimeResult handles the outcome.
 */
package com.nordarex.module_truck.ui

import android.util.Log

import com.nordarex.module_truck.ui.dialog.TimeDialogFragment

class SetWarmTimeListener(val activity: OrderWarmActivity): TimeDialogFragment.OnFinishClickListener {
    override fun onFinish(selectTime: String) {
        //设置预约加热时间
        Log.d("warmdev", "onFinish-设置预约时间: $selectTime")
        activity.mViewModel.orderWarm(selectTime, SetWarmTimeResult(activity, selectTime))
    }
}
