/*
 * Draws a clickable row button whose look is driven by boolean flags rather than by nullable
 * styles. One remembered interaction source feeds both click handling and the pressed state, and
 * the pressed state picks the border on each recomposition. Clicks show no ripple, because
 * clickable is given a null indication.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_common.ui.compose.DwText

/**
 * A button with a caption and an optional leading icon. The background is drawn when
 * needBackgroundColor is set, the border when needBorder is set; while pressed, borderColor2
 * replaces it when needBorder2 is set. iconSize null keeps the icon's own size.
 */
@Composable
fun ButtonUI(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    fontSize: Float,
    fontWeight: FontWeight,
    buttonColor: Color,
    borderColor: Color,
    needBorder: Boolean,
    needBackgroundColor: Boolean,
    borderColor2: Color,
    needBorder2: Boolean,
    leadingIcon: Painter? = null,
    iconSize: Dp? = null,
    shape: Shape,
    click: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Clipping first keeps the background and border drawing inside the shape. The background and
    // border also take the shape, so their corners match it.
    var box = modifier.clip(shape)
    if (needBackgroundColor) box = box.background(buttonColor, shape)
    // The pressed border replaces the normal one. When pressed with needBorder2 set, borderColor2
    // is drawn even if needBorder is false. When released, or pressed without needBorder2,
    // borderColor is used only if needBorder is set.
    if (pressed && needBorder2) {
        box = box.border(1.dp, borderColor2, shape)
    } else if (needBorder) {
        box = box.border(1.dp, borderColor, shape)
    }
    Row(
        modifier = box.clickable(interactionSource, null, onClick = click),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leadingIcon != null) {
            // The 4dp end padding sits inside the icon's size, so an iconSize of 20dp leaves 16dp
            // of width for the image itself.
            Image(
                painter = leadingIcon,
                contentDescription = null,
                modifier = (if (iconSize != null) Modifier.size(iconSize) else Modifier).padding(end = 4.dp)
            )
        }
        DwText(text = text, color = textColor, fontSize = fontSize.sp, fontWeight = fontWeight)
    }
}
