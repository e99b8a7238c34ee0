/*
 * Shows the rank icon for one ranking row: the drawable id comes from getBottomIconId called with
 * the row's rank, and it is drawn in a 36 dp square aligned to the start edge.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity

//按排名显示的图标
class PowerConsumptionRankingListItem2_2(private val data: PowerConsumeRankingItemEntity.Row){
    @Composable
    public operator fun invoke(
        scope: AnimatedVisibilityScope) {
        // Crop scales the image to cover the whole square and trims whatever overflows.
        ImageCompose(
            id = getBottomIconId(data.rank),
            modifier = Modifier.size(36.dp),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Crop
        )
    }
}
