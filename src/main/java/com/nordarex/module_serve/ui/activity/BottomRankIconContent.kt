/*
 * Shows a 36 dp image for a row's rank, using the drawable id that the activity gives for that
 * rank.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity

internal class BottomRankIconContent(
    private val activity: PowerConsumptionRankingListActivity,
    private val row: PowerConsumeRankingItemEntity.Row
) {

    @Composable
    context(AnimatedVisibilityScope)
    fun Content() {
        // The caller shows this only for ranks of 3 or below, so getBottomIconId is asked only for
        // those ranks.
        val resId = activity.getBottomIconId(row.rank)
        // Crop fills the square, and CenterStart keeps the start edge while trimming the overflow.
        ImageCompose(
            modifier = Modifier.size(36.dp),
            id = resId,
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Crop,
        )
    }
}
