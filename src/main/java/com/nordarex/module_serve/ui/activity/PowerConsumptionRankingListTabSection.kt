/*
 * Draws the activity's SelectTab composable stretched to the full available width and fixed at 44
 * dp tall; it is invoked like a function with an AnimatedVisibilityScope, which the body does not
 * read.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PowerConsumptionRankingListTabSection(
    private val activity: PowerConsumptionRankingListActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        activity.SelectTab(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
        )
    }
}
