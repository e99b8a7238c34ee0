/*
 * Content of the trip record card, placed inside a ConstraintLayout scope. Each run clears the
 * scope, takes eight fresh references and places these parts: an icon, a title, the route, the
 * departure status and time, a check-in or delivery button, and a cancel-trip link. What is shown
 * and what a tap does depend on the shared Constans fields, chiefly tripStatus. The button and the
 * cancel link both check the network and login before calling the fragment's view model. The
 * scope's helper hash is compared before and after, so a change in helpers is reported once the
 * composition is applied.
 */
package com.nordarex.module_serve.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Visibility
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans

class FleetFragmentTravelViewInlinedConstraintLayout5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val fragment: FleetFragment,
    val dirty: Int
) {
    @Composable
    operator fun invoke(): Unit = with(scope) {
        // Every run writes the tracker, so any reader of contentTracker is invalidated whenever
        // this content recomposes.
        contentTracker.value = Unit

        // The hash is captured before reset so helpers created in this pass can be compared
        // against it at the end.
        val helpersHashCode = scope.helpersHashCode
        // Reset drops the references from the last pass, so the destructuring below hands out the
        // eight references in the same order on every recomposition.
        scope.reset()
        val (box, row, view, textCon, spaceRow, animatedVisibility_time, endStatus, tip) = scope.createRefs()
        // A 36dp icon 14dp from the top-left corner. The route line below hangs off its bottom and
        // start.
        ImageCompose(
            id = R.mipmap.icon_travel_record,
            modifier = Modifier
                .size(36.dp)
                .constrainAs(box, FleetFragmentTravelView1_1),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Crop
        )
        DwText(
            text = "行程记录",
            modifier = Modifier
                .constrainAs(row) {
                    // Start margin 58dp is the icon's 14dp offset plus its 36dp width plus an 8dp
                    // gap, so the title sits just right of the icon.
                    top.linkTo(parent.top, margin = 24.dp)
                    start.linkTo(parent.start, margin = 58.dp)
                    visibility = Visibility.Visible
                },
            color = cl_041826,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // A fixed 174dp width with one ellipsized line keeps long route names from pushing the
        // status text. The status then starts at 14 + 174 + 32 = 220dp from the parent start.
        DwText(
            text = "路线: ${Constans.routeName}",
            modifier = Modifier
                .width(174.dp)
                .constrainAs(view) {
                    top.linkTo(box.bottom, margin = 10.dp)
                    start.linkTo(box.start)
                    visibility = Visibility.Visible
                },
            color = cl_041826,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        DwText(
            text = Constans.tvSetoutStatus,
            modifier = Modifier
                .constrainAs(textCon) {
                    // Top-aligned with the route line, 32dp past its end.
                    top.linkTo(view.top)
                    start.linkTo(view.end, margin = 32.dp)
                },
            color = cl_041826,
            fontSize = 14.sp
        )
        DwText(
            text = Constans.tvSetoutTime,
            modifier = Modifier
                .constrainAs(spaceRow) {
                    // Only vertical links are given, so this text is centred between the status
                    // text's bottom and the route line's bottom.
                    bottom.linkTo(view.bottom)
                    top.linkTo(textCon.bottom)
                },
            fontSize = 12.sp,
            color = cl_939494
        )
        AnimatedVisibility(
            visible = Constans.tripStatus == "1",
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .constrainAs(animatedVisibility_time) {
                    start.linkTo(parent.start, margin = 14.dp)
                    bottom.linkTo(parent.bottom, margin = 14.dp)
                }
        ) {
            Row {
            }
        }
        // A 110x58dp button at the top-right, sharing the icon's 14dp top margin. The background
        // is applied after the constraint, so the blue rounded fill and the tap area cover the
        // whole box.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .width(110.dp)
                .height(58.dp)
                .constrainAs(endStatus) {
                    top.linkTo(parent.top, margin = 14.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                }
                .background(
                    color = cl_0A59F7,
                    shape = RoundedCornerShape(8.dp)
                )
                .click {
                    // The checks run in order: network first, then login. Only a connected,
                    // logged-in user reaches the trip-status test.
                    if (!NetworkUtils.isConnected()) {
                        ToastHelper.show("网络异常，请检查网络设置")
                    } else {
                        if (!DUserManagerUtils.isLogin()) {
                            //进行登录
                            DUserManagerUtils.jumpQuickLoginPage(fragment.requireActivity())
                        } else {
                            // Status "-1" stops here, though the check-in label is still shown.
                            // Every other value, including unknown ones, calls confirmCarriage.
                            if (Constans.tripStatus != "-1") {
                                fragment.mViewModel.confirmCarriage()
                            }
                        }
                    }
                }
        ) {
            // "-1" or "0" shows the check-in label. "1" or "2" shows the delivery label. Any other
            // value leaves the blue box without text.
            AnimatedVisibility(
                visible = Constans.tripStatus == "-1" || Constans.tripStatus == "0"
            ) {
                DwText(
                    text = "签到",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            AnimatedVisibility(
                visible = Constans.tripStatus == "1" || Constans.tripStatus == "2"
            ) {
                DwText(
                    text = "送达",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // Shown only while the trip is in status "1" or "2". Its 110dp width matches the button,
        // and the shared constraints put it 84dp down: 14dp top margin plus the 58dp button height
        // plus a 12dp gap, 16dp from the end.
        AnimatedVisibility(
            visible = Constans.tripStatus == "1" || Constans.tripStatus == "2",
            modifier = Modifier
                .width(110.dp)
                .wrapContentHeight()
                .constrainAs(tip, FleetFragmentTravelView1_10),
            content = {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(width = 82.dp, height = 36.dp)
                ) {
                    // The tap goes through the same network and login checks before the cancel
                    // confirmation dialog.
                    DwText(
                        text = "取消行程",
                        color = cl_0A59F7,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.clickable(onClick = FleetFragmentTravelView1_11_1_1(fragment))
                    )
                }
            }
        )
        // A differing hash means helpers were added or removed in this pass. SideEffect runs
        // onHelpersChanged only after the composition is applied, not during it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
