package com.nordarex.module_mine.ui.view

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_CBCBCB

/**
 * Stateless toggle: it only moves when the caller feeds the new value back through checked, since
 * a tap just reports the flipped value.
 */
@Composable
fun IOSSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The thumb offset and the track colour both come from this one transition, so they always
    // animate in step.
    val transition = updateTransition(targetState = checked)
    val thumbTranslation by transition.animateDp(
        transitionSpec = {
            if (targetState) {
                // A damping ratio below 1 lets the thumb overshoot and settle with a small bounce.
                spring(dampingRatio = 0.6f, stiffness = 300f)
            } else {
                spring(dampingRatio = 0.6f, stiffness = 300f)
            }
        },
        label = ""
    ) { state ->
        if (state) 18.dp else 0.dp
    }
    // The off track is translucent black, so it shows whatever lies behind the switch.
    val backgroundColor by transition.animateColor(
        transitionSpec = {
            if (targetState) {
                spring(stiffness = 300f)
            } else {
                spring(stiffness = 300f)
            }
        },
        label = ""
    ) { state ->
        if (state) cl_0a59f7 else Color(0x26000000)
    }

    // The click handler sits before the padding, so the outer 2dp ring also counts as part of the
    // touch area.
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.large)
            .clickable { onCheckedChange(!checked) }
            .padding(2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .size(width = 44.dp, height = 26.dp)
                .clip(MaterialTheme.shapes.large)
                .background(backgroundColor)
                .padding(2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Thumb travel: the 44dp track minus 2dp padding on each side leaves 40dp, and 40 − 22
            // = 18dp, which matches the checked offset.
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .offset(x = thumbTranslation, y = 0.dp)
                    .clip(MaterialTheme.shapes.large)
                    .background(Color.White, shape = MaterialTheme.shapes.small)
            )
        }
    }
}

@Composable
@Preview
fun InputDescItem(str: String = ""){
    // Top alignment keeps the bullet beside the first line when the text wraps.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        DwText(text = "•", color = cl_CBCBCB, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.width(4.dp))
        DwText(text = str, color = cl_939494, fontSize = 12.sp)
    }
}
