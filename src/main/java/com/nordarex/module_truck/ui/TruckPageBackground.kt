/*
 * Draws the full-width truck background image. The image fades out as bgAlpha rises and moves up
 * as the page scrolls.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.ktx.px2dp
import com.nordarex.module_truck.R

/**
 * 车况背景
 */
internal class TruckPageBackground(
    private val fragment: TruckFragment,
    private val scrollState: ScrollState,
    private val bgAlpha: State<Float>
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // Opacity is 1 - bgAlpha, so a bgAlpha of 0.25 gives 0.75. The scroll value in pixels is
        // converted by px2dp and then negated, so the image moves up by exactly the distance
        // scrolled.
        ImageCompose(
            R.mipmap.ic_truck_bg,
            Modifier
                .fillMaxWidth()
                .alpha(1 - bgAlpha.value)
                .absoluteOffset(0.dp, -px2dp(fragment, scrollState.value).dp)
        )
    }
}
