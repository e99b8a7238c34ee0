/*
 * Sets the shared Constans.isDisplayTimeFilter flag to false unconditionally, with no network
 * check.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.constant.Constans

internal object PowerConsumptionRankingListActivity_initView_1_1 : Function0<Unit> {
    override fun invoke() {
        Constans.isDisplayTimeFilter = false
    }
}
