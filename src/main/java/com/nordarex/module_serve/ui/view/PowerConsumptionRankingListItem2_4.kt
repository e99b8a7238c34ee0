/*
 * Draws a row's rank number centered in a 24 dp square with 4 dp rounded corners and a cl_eff1f2
 * fill.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.ui.compose.cl_818392
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity

//排名数字
class PowerConsumptionRankingListItem2_4(private val data: PowerConsumeRankingItemEntity.Row){
    @Composable
    public operator fun invoke(
        scope: AnimatedVisibilityScope) {
        // The clip comes before the background so that the fill is cut to the rounded shape; if
        // the order were reversed, square corners would show.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .width(24.dp)
            .height(24.dp)
            .background(cl_eff1f2), contentAlignment = Alignment.Center) {
            // Ranks below 100 use 16 sp and higher ones 14 sp: rank 99 draws at 16 sp and rank 100
            // at 14 sp, so three-digit numbers take less width in the box, while maxLines keeps
            // them on one line.
            DwText(
                text = "${data.rank}",
                color = cl_818392,
                fontSize = if (data.rank < 100) 16.sp else 14.sp,
                maxLines = 1,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
