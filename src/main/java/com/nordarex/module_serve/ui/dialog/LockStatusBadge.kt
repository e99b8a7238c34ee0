/*
 * Draws a small pill-shaped badge showing the lock state of the vehicle in
 * Constans.mapVehicleDetail, used as AnimatedVisibility content. The dialog supplies the
 * background color, the text and the text color. All three are looked up from the same lockState
 * value, so they always match each other. The scope parameter is never read.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.module_serve.constant.Constans

/**
 * Holds the dialog only to reach its lock-status lookups. Every read of mapVehicleDetail uses !!,
 * so composing throws if the detail is still null.
 */
class LockStatusBadge(private val dialog: ItemCarDetailDialog) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
        ) {
            // Leaves a 4dp gap before the badge inside the wrap-content row.
            SpacerW(4)
            // The height is fixed at 18dp and the corner radius is 9dp, half the height, so both
            // ends are full semicircles. The width follows the text plus its 8dp side padding.
            Box(
                modifier = Modifier
                    .height(18.dp)
                    .wrapContentWidth() //自适应宽度
                    .clip(RoundedCornerShape(9.dp))
                    .background(dialog.getLockStatusColorBg(Constans.mapVehicleDetail!!.lockState)),
                contentAlignment = Alignment.TopStart,
            ) {
                DwText(
                    dialog.getLockStatusStr(Constans.mapVehicleDetail!!.lockState),
                    dialog.getLockStatusColor(Constans.mapVehicleDetail!!.lockState),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 8.dp),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium
                )
            }


        }
    }

}
