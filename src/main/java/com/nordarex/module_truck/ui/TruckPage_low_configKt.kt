package com.nordarex.module_truck.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.module_truck.ui.other.AcHelper

/**
 * Same label and timer as acRemainingTimeRow, but stacked vertically in grey. maxLines is not
 * set, so either text may wrap.
 */
internal val acRemainingTimeColumn: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        DwText(text = "运行剩余时间", color = cl_939494, fontSize = 12.sp)
        SpacerW(4)
        DwText(text = AcHelper.timer, color = cl_939494, fontSize = 12.sp)
    }
}
