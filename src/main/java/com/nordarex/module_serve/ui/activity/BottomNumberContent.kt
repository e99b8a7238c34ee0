/*
 * Draws a row's rank as gray text in a light rounded badge that is 24 dp tall and at least 24 dp
 * wide.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_818392
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity

internal class BottomNumberContent(
    private val row: PowerConsumeRankingItemEntity.Row
) {

    /**
     * The AnimatedVisibilityScope receiver means this can only run inside an AnimatedVisibility
     * block, as the bottom item does for ranks above 3.
     */
    @Composable
    context(AnimatedVisibilityScope)
    fun Content() {
        // requiredWidthIn lets the badge grow for multi-digit ranks, and clip comes before
        // background so the fill is rounded.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .requiredWidthIn(min = 24.dp)
                .height(24.dp)
                .background(cl_EFF1F2),
            contentAlignment = Alignment.Center,
        ) {
            // The 6 dp side padding keeps wide ranks such as 100 off the rounded edges.
            DwText(
                text = row.rank.toString(),
                color = cl_818392,
                modifier = Modifier.padding(
                    horizontal = 6.dp,
                ),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}
