package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_99000000
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.cl_FF2F2F

// A composable setting row: a title, a subtitle, an optional red dot,
// an arrow and an optional divider, laid out with constraints.
@Preview
@Composable
fun SettingItemView(
    title: String = "",
    subTitle: String = "",
    subDin: Boolean = false,
    showRed: Boolean = false,
    showLine: Boolean = true,
    subTitleColor: Long = cl_99000000,
    block: () -> Unit = {}
) {
    val modifier = Modifier
        .fillMaxWidth()
        .background(color = Color.Transparent)
        .padding(horizontal = 16.dp)
        .click {
            block()
        }
        .height(48.dp)
    ConstraintLayout(
        modifier = modifier
    ) {
        // All five references are created every time, but refRed and refDivider only place
        // something when showRed or showLine is true.
        val (refTitle, refSubTitle, refDivider, refArrow, refRed) = createRefs()
        DwText(
            text = title,
            color = cl_041825,
            modifier = Modifier.constrainAs(refTitle) {
                // Linking top and bottom to the parent centres each child vertically in the fixed
                // 48dp row.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            },
            fontSize = 15.sp
        )

        if (showRed) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(cl_FF2F2F)
                    .constrainAs(refRed) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The dot follows the title's end with a 12dp gap, so its position moves
                        // with the title length.
                        start.linkTo(refTitle.end, margin = 12.dp)
                    }
            )
        }

        // The subtitle is anchored to this fixed 12x24dp arrow.
        ImageCompose(
            imgId = R.drawable.ic_arrow_right,
            modifier = Modifier
                .size(
                    width = 12.dp,
                    height = 24.dp
                )
                .constrainAs(refArrow) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )

        DwText(
            text = subTitle,
            color = subTitleColor,
            modifier = Modifier
                .constrainAs(refSubTitle) {
                    // The subtitle has only an end anchor, 4dp left of the arrow, so it stays
                    // right-aligned and grows leftward as the text lengthens.
                    end.linkTo(refArrow.start, 4.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            fontSize = 14.sp,
            bold = subDin
        )

        if (showLine) {
            Divider(
                color = cl_DEDEDE,
                modifier = Modifier
                    .constrainAs(refDivider) {
                        // The parent's start is inside the 16dp horizontal padding, so the divider
                        // is inset rather than edge to edge.
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                thickness = .5.dp
            )
        }
    }
}
