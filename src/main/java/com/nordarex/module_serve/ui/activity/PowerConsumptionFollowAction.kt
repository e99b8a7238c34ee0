/*
 * Click callback bound to one ranking row that asks the activity's view model to toggle following
 * for it.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity

internal class PowerConsumptionFollowAction(
    private val activity: PowerConsumptionRankingListActivity,
    private val row: PowerConsumeRankingItemEntity.Row,
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.followOrNot(row)
    }
}
