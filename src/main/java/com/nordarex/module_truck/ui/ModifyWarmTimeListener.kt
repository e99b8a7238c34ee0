/*
 * Receives the time picked in TimeDialogFragment and sends it to the view model as a change to an
 * existing schedule. ModifyWarmTimeResult applies the outcome.
 */
package com.nordarex.module_truck.ui

import android.util.Log

import com.nordarex.module_truck.ui.dialog.TimeDialogFragment

class ModifyWarmTimeListener(val activity: OrderWarmActivity) : TimeDialogFragment.OnFinishClickListener {
    override fun onFinish(selectTime: String) { //修改预约时间
        Log.d("warmdev", "onFinish-修改预约时间: $selectTime")
        activity.mViewModel.modifyOrderWarmTime(selectTime, ModifyWarmTimeResult(activity, selectTime))
    }
}
