package com.nordarex.module_mine.ui

import com.nordarex.lib_base.utils.ToastHelper

/**
 * Submission result callback shown as toast.
 */
internal class SubmitResult(private val activity: CarNumberActivity) : () -> Unit {
    override fun invoke() {
        // A missing extra counts as an entry, not a change, as in the page title.
        if (activity.intent.getStringExtra(CarNumberActivity.CarNumber).isNullOrEmpty()) {
            ToastHelper.show("车牌号录入成功")
        } else {
            ToastHelper.show("车牌号修改成功")
        }
        activity.finish()
    }
}
