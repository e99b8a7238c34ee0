/*
 * Builds the content of a calibration dialog laid out in a ConstraintLayout, as a composable
 * function object that reads its text, images and state from the CalibrationDialog it is given.
 * Each call resets the layout scope, creates ten references and places the elements against them.
 * The dialog's markState decides which header is shown: a fixed title and hint text when it is 0,
 * the scheduleImg picture otherwise. The bottom button calls dialog.mark only while
 * BleKeyConstans.bleConnecting is true. After layout, the scope's helper hash is compared with its
 * value from before the reset, and onHelpersChanged is scheduled when they differ.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_29000000
import com.nordarex.lib_common.ui.compose.cl_F41502
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.lib_common.ui.compose.cl_ff041826
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.clickDefendFast
import com.nordarex.module_truck.R

/**
 * A composable lambda object, so the layout block can be passed as a value while keeping its
 * scope, its callback and its dialog as fields.
 */
internal class CalibrationViewContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dialog: CalibrationDialog
) : @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        // Writes the shared contentTracker state at the start of every composition, before any
        // layout work, so code observing that state sees that the content ran again.
        contentTracker.value = Unit
        // The hash is read before reset so that the check at the end can tell whether this pass
        // produced a different set of helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope drops helpers from the previous pass; without it, each recomposition
        // would add to them.
        scope.reset()
        // The references are bound by position, so reordering the names changes which element each
        // constraint block targets.
        val (iv_tips, btn_dialog_close, tv_tips, iv_pic, tv_title, tv_desc, ic, tv_desc2, btn_mark, tv_error) = scope.createRefs()
        with(scope) {
            // For markState 0 this title takes the top-left corner; for every other state the
            // scheduleImg picture below takes the top instead.
            if (dialog.markState == 0) {
                DwText(
                    text = "蓝牙钥匙校准",
                    color = cl_ff000000,
                    modifier = Modifier.constrainAs(ic) {
                        top.linkTo(parent.top, margin = 16.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                    },
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            ImageCompose(
                res = R.mipmap.ic_dialog_close,
                modifier = Modifier
                    .constrainAs(btn_dialog_close) {
                        top.linkTo(parent.top, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    }
                    .click {
                        // Closes the dialog first and then runs the separate dismiss callback held
                        // on the dialog, so listeners run after the close call.
                        dialog.dismiss()
                        dialog.dismiss.invoke()
                    }
            )

            // Centred horizontally, 57dp from the top; the markText below is attached to this
            // element's bottom edge.
            if (dialog.markState != 0) {
                ImageCompose(
                    res = dialog.scheduleImg,
                    modifier = Modifier
                        .constrainAs(tv_tips) {
                            top.linkTo(parent.top, margin = 57.dp)
                            end.linkTo(parent.end)
                            start.linkTo(parent.start)
                        }
                )
            }


            DwText(
                text = dialog.markText,
                color = cl_ff000000,
                modifier = Modifier
                    .constrainAs(iv_pic) {
                        top.linkTo(tv_tips.bottom, margin = 0.dp)
                        start.linkTo(parent.start)
                    },
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
            )
            DwText(
                text = dialog.markDesc,
                color = cl_ff041826,
                modifier = Modifier
                    .constrainAs(tv_title) {
                        // Sits 57dp below markText, with markDesc2 directly under it at zero
                        // margin.
                        top.linkTo(iv_pic.bottom, margin = 57.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                fontSize = 14.sp,
            )
            DwText(
                text = dialog.markDesc2,
                color = cl_ff041826,
                modifier = Modifier
                    .constrainAs(tv_desc) {
                        top.linkTo(tv_title.bottom, margin = 0.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                fontSize = 14.sp,
            )


            // Hint text shown only in the initial state, 16dp below the title, with 16dp
            // horizontal padding applied after the constraint.
            if (dialog.markState == 0) {
                DwText(
                    text = "请确保车辆和手机网络通畅，且已连接车辆的蓝牙钥匙，即可开始自主标定流程。",
                    color = cl_ff041826,
                    modifier = Modifier
                        .constrainAs(tv_desc2) {
                            top.linkTo(ic.bottom, margin = 16.dp)
                            start.linkTo(parent.start, margin = 0.dp)
                        }
                        .padding(horizontal = 16.dp),
                    fontSize = 14.sp,
                )
            }

            // Full width and a fixed 366dp tall, starting 16dp from the top, so it shares the top
            // area with the header elements above.
            ImageCompose(
                res = dialog.labelImg,
                modifier = Modifier
                    .constrainAs(iv_tips) {
                        top.linkTo(parent.top, margin = 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }.fillMaxWidth()
                    .height(366.dp)
            )




            // Shown only for markState 3 when markSuccess is false. The row is placed at a fixed
            // 561dp from the top rather than below another element.
            if (dialog.markState ==3 && !dialog.markSuccess) {
                Row(
                    modifier = Modifier
                        .constrainAs(tv_error) {
                            top.linkTo(parent.top, margin = 561.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = com.nordarex.lib_common.R.mipmap.icon_red_tips),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )
                    SpacerW(6)
                    Text(
                        text = "蓝牙钥匙校准无效，请重新进行标定",
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        color = cl_F41502,
                        fontSize = 12.sp
                    )
                }
            }

            // A 180 by 40dp pill button pinned 16dp above the bottom. The click checks
            // bleConnecting when it is tapped, while the colour is picked from the same flag when
            // the button is composed. This means the grey style and the ignored tap match only as
            // of the last composition.
            BoxText(
                text = dialog.btnText,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.constrainAs(btn_mark) {
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    start.linkTo(parent.start, margin = 0.dp)
                    end.linkTo(parent.end, margin = 0.dp)
                }.clickDefendFast(click = {
                    if (BleKeyConstans.bleConnecting)
                        dialog.mark()
                }).size(width =180.dp, height=40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(if (BleKeyConstans.bleConnecting) cl_0a59f7 else cl_29000000)

            )
        }


        // SideEffect runs only after this composition is applied, so onHelpersChanged fires once
        // per pass that actually changed the helpers, and never during composition.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
