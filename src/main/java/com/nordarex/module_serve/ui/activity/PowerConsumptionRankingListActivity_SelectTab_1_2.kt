/*
 * Writes 1 to the shared Constans.powerConsumeRankingSelectIndex, with no network check before the
 * write.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.constant.Constans

internal object PowerConsumptionRankingListActivity_SelectTab_1_2 : Function0<Unit> {
    override fun invoke() {
        Constans.powerConsumeRankingSelectIndex = 1
    }
}
