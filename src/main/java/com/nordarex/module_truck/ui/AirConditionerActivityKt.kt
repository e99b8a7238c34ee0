/*
 * Holds a composable lambda, run in an AnimatedVisibilityScope, that shows a fixed label and then
 * the AcHelper.timer text on one row.
 */
package com.nordarex.module_truck.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_001926
import com.nordarex.module_truck.ui.other.AcHelper

/**
 * This is a value of function type, not a composable function, so callers pass it as content; the
 * body never uses the scope receiver.
 */
internal val acRemainingTimeRow: @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        DwText(text = "运行剩余时间:", color = cl_001926, fontSize = 12.sp, maxLines = 1)
        SpacerW(4)
        // AcHelper.timer is read each time this lambda composes, and maxLines = 1 on both texts
        // keeps each text to one line.
        DwText(text = AcHelper.timer, color = cl_001926, fontSize = 12.sp, maxLines = 1)
    }
}
