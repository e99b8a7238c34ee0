package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class PowerConsumptionRankingListBottomItem(
    private val activity: PowerConsumptionRankingListActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Nothing is drawn until the view model holds an entry
        activity.mViewModel.powerConsumeRankingItemEntity?.let {
            // The entry is read once, so the item gets the same non-null value that was checked.
            activity.PowerConsumptionRankingListItemForBottom(it)
        }
    }
}
