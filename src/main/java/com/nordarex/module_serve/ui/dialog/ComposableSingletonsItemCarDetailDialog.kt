/*
 * Defines three shared pieces of dialog UI as composable lambdas: two small pill-shaped text tags
 * and a thin vertical divider. Each has an AnimatedVisibilityScope receiver, so it can be passed
 * directly as AnimatedVisibility content, but none of the bodies use that scope. They are
 * top-level vals, so each lambda is created once and reused. The two tags share the same layout
 * and differ only in label and colors.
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
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_31424F
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import com.nordarex.lib_common.ui.compose.cl_F4D9D9
import com.nordarex.lib_common.ui.compose.cl_FF352C

/**
 * Draws an "已停机" label in cl_FF352C text on a cl_F4D9D9 pill.
 */
internal val carStoppedTag: @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(modifier = Modifier.wrapContentWidth().wrapContentHeight(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Adds a leading gap so the pill does not touch whatever comes before it in the caller's
        // row.
        SpacerW(4)
        // The 9dp radius is half of the 18dp height, so the ends are full semicircles. Clip comes
        // before background so the fill follows the rounded shape; in the other order the fill
        // would stay square.
        Box(modifier = Modifier.height(18.dp).wrapContentWidth().clip(RoundedCornerShape(9.dp)).background(cl_F4D9D9)) {
            // The 8dp horizontal padding inside a wrap-content Box makes the pill's width equal to
            // the text width plus 16dp.
            DwText(text = "已停机", color = cl_FF352C, modifier = Modifier.align(Alignment.Center).padding(horizontal = 8.dp), fontSize = 10.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * Uses the same layout as carStoppedTag, with cl_31424F text on a cl_E7E8EA pill.
 */
internal val carUnverifiedTag: @Composable AnimatedVisibilityScope.() -> Unit = {
    //未实名
    Row(modifier = Modifier.wrapContentWidth().wrapContentHeight(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        SpacerW(4)
        Box(modifier = Modifier.height(18.dp).wrapContentWidth().clip(RoundedCornerShape(9.dp)).background(cl_E7E8EA)) {
            DwText(text = "未实名", color = cl_31424F, modifier = Modifier.align(Alignment.Center).padding(horizontal = 8.dp), fontSize = 10.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * This is a 1dp-wide vertical line. fillMaxHeight takes its length from the parent's height
 * constraint, so it only shows a length when that height is bounded.
 */
internal val carDetailDivider: @Composable AnimatedVisibilityScope.() -> Unit = {
    Divider(modifier = Modifier.width(1.dp).fillMaxHeight(), color = cl_DEDEDE)
}
