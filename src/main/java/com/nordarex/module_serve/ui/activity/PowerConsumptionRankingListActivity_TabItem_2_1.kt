/*
 * Wraps a click callback so that it runs only when NetworkUtils reports a connection. When
 * offline, it shows a network-error toast and skips the callback.
 */
package com.nordarex.module_serve.ui.activity

import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.utils.ToastHelper

internal class PowerConsumptionRankingListActivity_TabItem_2_1 (
    private val click: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (!NetworkUtils.isConnected()){
            ToastHelper.show("网络异常，请检查网络设置")
            return
        }
        click()
    }
}
