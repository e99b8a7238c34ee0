package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_99000000
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.click

/**
 * Settings-style row. The whole 48dp row calls block when tapped, and the arrow and divider are
 * optional.
 */
@Composable
fun ShareCarItem(
    title: String,
    subTitle: String,
    showBottomLine:Boolean = true,
    showArrow:Boolean = true,
    isDinStyle:Boolean = true,
    block: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .click { block() }
            .background(Color.Transparent)
    ) {
        // All four refs are created every time, even when the arrow or divider is not shown.
        val (titleRef, valueRef, arrowRef, divideRef) = createRefs()
        DwText(
            text = title,
            fontSize = 15.sp,
            color = cl_041825,
            modifier = Modifier.constrainAs(titleRef) {
                // Linking both start and end to the parent centres the title horizontally, and top
                // and bottom centre it vertically.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )
        val fontFamily = if (isDinStyle) {
            // Each weight maps to its own DIN file, so Normal, Medium and Bold text pick the
            // matching face.
            FontFamily(
                Font(R.font.dinpro,weight = FontWeight.Normal),
                Font(R.font.dinpro_medium,weight = FontWeight.Medium),
                Font(R.font.dinpro_bold,weight = FontWeight.Bold),
            )
        } else{
            null
        }
        DwText(
            text = subTitle,
            fontSize = 14.sp,
            color = cl_99000000,
            fontFamily = fontFamily,
            modifier = Modifier.constrainAs(valueRef) {
                if (showArrow) {
                    // The arrow is only constrained when showArrow is true, so the value may
                    // anchor to its start only then; otherwise it pins to the parent's end.
                    end.linkTo(arrowRef.start)
                } else {
                    end.linkTo(parent.end)
                }
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )
        if (showArrow) {
            ImageCompose(
                imageRes = R.drawable.ic_arrow_right,
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(arrowRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            )
        }
        if (showBottomLine) {
            Divider(color = cl_DEDEDE, thickness = 0.5.dp,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .constrainAs(divideRef) {
                        top.linkTo(parent.bottom)
                    })
        }
    }
}
