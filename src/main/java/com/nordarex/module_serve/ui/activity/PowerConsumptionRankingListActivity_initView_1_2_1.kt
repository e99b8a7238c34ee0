package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.module_serve.R
import com.blankj.utilcode.util.SizeUtils

internal class PowerConsumptionRankingListActivity_initView_1_2_1 (
    private val scrollState: ScrollState
) {
    // Background image that scrolls up together with the content
    @Composable
    operator fun invoke() {
        // The negative y offset moves the image up. scrollState.value passes through SizeUtils.px2dp, and
        // the result is used as dp, not pixels.
        ImageCompose(
            R.mipmap.bg_power_consumption_ranking,
            Modifier
                .fillMaxWidth()
                .absoluteOffset(y = -SizeUtils.px2dp(scrollState.value.toFloat()).dp)
        )
    }
}
