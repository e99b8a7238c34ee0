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
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_99000000
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.clickDefendFast
import com.nordarex.module_mine.R

/**
 * Every parameter has a default so the preview can render this row without arguments.
 */
@Preview
@Composable
fun SettingItemSwitchView(
    title: String = "", open: Boolean = false, subTitle: String = "", subDin: Boolean = false,
    showRed: Boolean = false,
    showLine: Boolean = true,
    subTitleColor:Color=cl_99000000,
    tipclick: () -> Unit = {},
    onCheckedChange: (Boolean) -> Unit = {}) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(horizontal = 16.dp)
            .click { }
            .height(48.dp)
    ) {
        // All six refs are created even when showRed or showLine is false; the unused ones are
        // simply never constrained.
        val (rTitle, rSubTitle, rDividerRef, rSwitch, rRed, rtip) = createRefs()
        DwText(
            title,
            cl_041825,
            Modifier.constrainAs(rTitle) {
                start.linkTo(parent.start)
                // Linking both top and bottom to the parent centres the title vertically in the
                // 48dp row.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            fontSize = 15.sp
        )
        if (showRed) {
            Box(
                Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(cl_FF2F2F)
                    .constrainAs(rRed) {
                        start.linkTo(rTitle.end)
                        top.linkTo(rTitle.top)
                    }
            )
        }
        // The tip icon is always drawn, whatever the flags; with the default tipclick a tap on it
        // does nothing.
        ImageCompose(R.mipmap.ic_min_tips_orange,
            Modifier
                .constrainAs(rtip) {
                    start.linkTo(rTitle.end)
                    top.linkTo(rTitle.top)
                    bottom.linkTo(rTitle.bottom)
                }
                .clickDefendFast {
                    tipclick()
                })
        // This function keeps no switch state, so the caller must feed the new value back through
        // open for the switch to change.
        IOSSwitch(open, onCheckedChange, Modifier.constrainAs(rSwitch) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        })
        DwText(
            subTitle, subTitleColor,
            Modifier.constrainAs(rSubTitle) {
                // The subtitle is anchored only at its end, so it grows leftwards from the switch.
                end.linkTo(rSwitch.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            fontSize = 14.sp, typefaceDin = subDin
        )
        if (showLine) {
            Divider(
                color = cl_DEDEDE, modifier = Modifier.constrainAs(rDividerRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The divider is pinned to the parent's bottom edge, inside the 48dp height.
                    bottom.linkTo(parent.bottom)
                },
                thickness = 0.5f.dp
            )
        }
    }
}
