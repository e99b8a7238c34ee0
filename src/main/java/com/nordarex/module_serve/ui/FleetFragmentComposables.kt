/*
 * Defines reusable Compose content lambdas for a fleet screen: a title, an empty placeholder, two
 * white button labels and a trailing list spacer. Each is a top-level value created once, so every
 * caller shares the same lambda instance. The AnimatedVisibilityScope receiver means the first
 * four can only run as AnimatedVisibility content. The last uses LazyItemScope, so it runs inside
 * a lazy list item.
 */
package com.nordarex.module_serve.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.module_serve.constant.Constans

internal val fleetTitleContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    DwText(
        text = "车队",
        color = cl_ff000000,
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Draws nothing, so an animated slot can be filled where no visible content is wanted.
 */
internal val emptyAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
}

internal val createTripButtonContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
        DwText(
            text = "创建行程",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Stacks the status label above the plate text, both centred horizontally. The strings are read
 * from Constans each time this composes.
 */
internal val setoutStatusButtonContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        DwText(
            text = Constans.btSetoutStatus,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // The plate is shown at 60% opacity on a single line, and ellipsized, so long text cannot
        // grow the button.
        DwText(
            text = Constans.journeyPlate,
            color = Color.White,
            modifier = Modifier.alpha(.6f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp
        )
    }
}

/**
 * Goes in as the last item so the list ends with a fixed gap below its final entry.
 */
internal val listBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    SpacerH(30)
}
