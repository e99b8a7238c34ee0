/*
 * Toggles the shared Constans.isDisplayTimeFilter flag, but only when NetworkUtils reports a
 * connection. Offline, it shows a toast and leaves the flag unchanged.
 */
package com.nordarex.module_serve.ui.activity

import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.constant.Constans

internal object PowerConsumptionRankingListActivity_initView_1_2_10 : Function0<Unit> {
    override fun invoke() {
        if (!NetworkUtils.isConnected()){
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        Constans.isDisplayTimeFilter = !Constans.isDisplayTimeFilter
    }
}
