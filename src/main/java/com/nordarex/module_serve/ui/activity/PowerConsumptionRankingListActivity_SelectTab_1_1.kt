/*
 * Writes 0 to the shared Constans.powerConsumeRankingSelectIndex each time it is invoked.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.constant.Constans

internal object PowerConsumptionRankingListActivity_SelectTab_1_1 : Function0<Unit> {
    override fun invoke() {
        Constans.powerConsumeRankingSelectIndex = 0
    }
}
