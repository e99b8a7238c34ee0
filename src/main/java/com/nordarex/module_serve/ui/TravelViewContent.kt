/*
 * Builds the trip-record card inside a ConstraintLayoutScope supplied by the caller, reading its
 * texts and trip status from the shared Constans object. The status string chooses what shows: "1"
 * shows the running pill, "-1" or "0" show the idle button content, and "1" or "2" show the active
 * button content and the details below it. After each composition, a SideEffect snapshots the
 * scope's constraints into the start and end states or the channel. TravelViewMeasurePolicy reads
 * the same contentTracker while measuring.
 */
package com.nordarex.module_serve.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import kotlinx.coroutines.channels.Channel

/**
 * 行程视图内容构建函数，构建行程相关的布局内容。
 *
 * @param contentTracker 内容跟踪器
 * @param compositionSource 构成源
 * @param scope 布局范围
 * @param start 开始约束集
 * @param end 结束约束集
 * @param channel 约束集通道
 * @param fragment 车队Fragment实例
 */
@Composable
fun TravelViewContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>,
    fragment: FleetFragment
) {
    // The value never changes, so only the write itself matters. The measure policy reads this
    // same state during measure.
    contentTracker.value = Unit
    // The source is set to Content only while it is still Unknown, so a source that was already
    // assigned is not overwritten.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the references and constraints from the previous pass, so the createRefs call below
    // starts from an empty container on every composition.
    scope.reset()
    // The eight references are bound by position, so the names here must stay in the same order as
    // the destructuring.
    val (ivTravel, tvTravel, tvRoute, tvSetoutStatus, tvSetoutTime, cvTripStatus, cvTravel, bottomText) = scope.createRefs()
    with(scope) {
        ImageCompose(
            id = R.mipmap.icon_travel_record,
            modifier = Modifier
                .size(36.dp)
                .constrainAs(ivTravel, iconConstraints),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Crop
        )
        DwText(
            modifier = Modifier.constrainAs(tvTravel, titleConstraints),
            text = "行程记录",
            color = cl_041826,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // The fixed 174dp width, one line and ellipsis keep a long route name from spreading. The
        // constraint lambda is remembered per ivTravel, so recompositions reuse the same instance.
        DwText(
            text = "路线: ${Constans.routeName}",
            color = cl_041826,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            modifier = Modifier
                .width(174.dp)
                .constrainAs(
                    tvRoute,
                    remember(ivTravel) { routeConstraints(ivTravel) }
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The status is placed relative to the route text, so the remember key is tvRoute.
        DwText(
            modifier = Modifier.constrainAs(
                tvSetoutStatus,
                remember(tvRoute) { statusConstraints(tvRoute) }
            ),
            text = Constans.tvSetoutStatus,
            color = cl_041826,
            fontSize = 14.sp
        )
        DwText(
            modifier = Modifier.constrainAs(
                tvSetoutTime,
                remember(tvRoute, tvSetoutStatus) {
                    // These constraints depend on both the route and the status references, so the
                    // remember is keyed on both of them.
                    timeConstraints(
                        tvRoute,
                        tvSetoutStatus
                    )
                }
            ),
            text = Constans.tvSetoutTime,
            color = cl_939494,
            fontSize = 12.sp
        )

        // tripStatus is a string compared with literals. Only "1" shows the running pill; any
        // other value, including "2", hides it.
        val isRunning = Constans.tripStatus == "1"
        AnimatedVisibility(
            visible = isRunning,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .constrainAs(cvTripStatus, pillConstraints),
            content = {
                Box(
                    Modifier
                        .background(Color(0xFFC4FFD9), RoundedCornerShape(bottomEndPercent = 50, bottomStartPercent = 50))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    DwText(
                        text = "进行中",
                        color = Color(0xFF00E35D),
                        fontSize = 11.sp
                    )
                }
            }
        )

        // 行程操作按钮，按行程状态切换显示内容
        Box(
            modifier = Modifier
                .width(110.dp)
                .height(58.dp)
                .constrainAs(cvTravel, constrainCv)
                .background(
                    color = cl_0A59F7, // 纯色背景
                    shape = RoundedCornerShape(8.dp) // 圆角
                )
                .click(remember(fragment) { travelViewClick(fragment) }),
            contentAlignment = Alignment.Center
        ) {
            // Both visibilities share one Box, so during a status change one content fades out
            // where the other fades in. A status other than "-1", "0", "1" or "2" leaves the blue
            // box empty.
            AnimatedVisibility(
                visible = Constans.tripStatus == "-1" || Constans.tripStatus == "0",
                content = { travelIdleContent() }
            )
            AnimatedVisibility(
                visible = Constans.tripStatus == "1" || Constans.tripStatus == "2",
                content = { travelActiveContent() }
            )
        }
        // The details share the button's 110dp width and appear under the same "1" or "2"
        // condition as the active button content.
        AnimatedVisibility(
            modifier = Modifier
                .width(110.dp)
                .wrapContentHeight()
                .constrainAs(bottomText, constrainCvBottom),
            visible = Constans.tripStatus == "1" || Constans.tripStatus == "2",
            content = { travelViewDetails(fragment) }
        )
    }

    // A SideEffect runs after every successful composition, so the snapshot sees the constraints
    // just recorded by the constrainAs calls above. Cloning the container keeps the stored set
    // apart from the next reset.
    SideEffect {
        // 获取并保存当前最新的布局结构
        val rawConstraintSetCopy = RawConstraintSet(scope.containerObject.clone())

        // 起始与结束约束集都已存在时，通过 Channel 发送新的约束集
        if (start.value != null && end.value != null) {
            // trySend does not suspend, which suits a SideEffect because it is not a coroutine.
            // Its result is not inspected.
            channel.trySend(rawConstraintSetCopy)
        } else {
            // 首次：作为起始状态保存，结束状态与之相同
            start.value = rawConstraintSetCopy
            // end is the same object as start, so the first layout has no difference to animate
            // between the two states.
            end.value = start.value
        }
    }
}
