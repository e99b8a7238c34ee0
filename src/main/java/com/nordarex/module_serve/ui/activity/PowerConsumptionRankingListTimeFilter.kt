/*
 * Renders the activity's TimeFilter composable when invoked with an AnimatedVisibilityScope; the
 * body passes nothing else through.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class PowerConsumptionRankingListTimeFilter(
    private val activity: PowerConsumptionRankingListActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        activity.TimeFilter()
    }
}
