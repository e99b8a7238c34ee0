/*
 * Has the same body as PowerConsumptionRankingListActivity_initView_1_2_13_1_1. It sorts through
 * activity.sortListUpOrDwon() only while connected, and otherwise it shows the toast.
 */
package com.nordarex.module_serve.ui.activity

import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.utils.ToastHelper

internal class PowerConsumptionRankingListActivity_initView_1_2_13_2_1 (
    private val activity: PowerConsumptionRankingListActivity
) : Function0<Unit> {
    override fun invoke() {
        if (!NetworkUtils.isConnected()){
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        activity.sortListUpOrDwon()
    }
}
