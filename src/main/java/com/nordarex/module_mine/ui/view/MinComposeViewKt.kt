package com.nordarex.module_mine.ui.view

import androidx.annotation.DrawableRes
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
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R

/**
 * Every parameter has a default, so the preview can render with no arguments.
 */
@Preview
@Composable
fun MinItemView(
    @DrawableRes id: Int = R.mipmap.ic_min_car,
    desc: String = "",
    subTile: String = "",
    subDin: Boolean = false,
    showRed: Boolean = false,
    showBottomLine: Boolean = true,
    click: () -> Unit = {}
) {
    ConstraintLayout(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(horizontal = 16.dp)
            .click { click() }
    ) {
        // The red and line refs are created even when showRed or showBottomLine leaves them
        // unplaced.
        val (icon, title, img, line, end, red) = createRefs()
        ImageCompose(id = id, modifier = Modifier
            .size(24.dp)
            .constrainAs(icon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        DwText(
            text = desc,
            color = cl_041825,
            fontSize = 14.sp,
            modifier = Modifier.constrainAs(title) {
                // The title is centred on the icon rather than on the row.
                start.linkTo(icon.end, 8.dp)
                top.linkTo(icon.top)
                bottom.linkTo(icon.bottom)
            })

        if (showRed)
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(cl_FF2F2F)
                    .constrainAs(red) {
                        // Equal 4dp margins on top and bottom keep the dot vertically centred on
                        // the title, 4dp after its end.
                        start.linkTo(title.end, 4.dp)
                        top.linkTo(title.top, 4.dp)
                        bottom.linkTo(title.bottom, 4.dp)
                    }
            )

        DwText(
            text = subTile,
            color = cl_939494,
            fontSize = 15.sp,
            isDINFont = subDin,
            modifier = Modifier.constrainAs(end) {
                // The subtitle hangs off the arrow's start, so it grows leftwards from the arrow.
                end.linkTo(img.start)
                top.linkTo(img.top)
                bottom.linkTo(img.bottom)
            })

        ImageCompose(
            id = com.nordarex.lib_common.R.drawable.ic_arrow_right,
            modifier = Modifier
                .size(12.dp, 24.dp)
                .constrainAs(img) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )

        if (showBottomLine)
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(line) {
                        // Starting 4dp after the icon keeps the divider clear of the icon; it ends
                        // at the arrow's right edge.
                        start.linkTo(icon.end, 4.dp)
                        end.linkTo(img.end)
                        // Top and bottom both link to the parent's bottom, which centres the 0.5dp
                        // line on the row's lower edge instead of inside the 48dp height.
                        top.linkTo(parent.bottom)
                        bottom.linkTo(parent.bottom)
                    },
                color = cl_DEDEDE,
                thickness = 0.5.dp
            )
    }

}
