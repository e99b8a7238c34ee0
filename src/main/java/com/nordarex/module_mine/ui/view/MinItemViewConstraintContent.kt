/*
 * Emits one settings-style row inside a ConstraintLayoutScope: a centred icon and title on the
 * left, an optional red dot after the title, a grey subtitle and arrow on the right, and an
 * optional bottom divider. The caller supplies the scope and all the shared state. Each run
 * rebuilds the refs and links, then a SideEffect snapshots the scope's container into a
 * RawConstraintSet. The first snapshot seeds both start and end. Later snapshots go out through
 * the channel.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import kotlinx.coroutines.channels.Channel

/**
 * The four leading fields are state shared with the caller. The rest are the row's display inputs
 * and are fixed for this instance.
 */
private class MinItemViewConstraintContent(

    private val contentTracker : MutableState<Unit>,
    private val compositionSource : Ref<CompositionSource>,
    private val scope :ConstraintLayoutScope,
    private val start : MutableState<RawConstraintSet?>,
    private val end : MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val iconId:Int,
    private val desc: String,
    private val showRed:Boolean,
    private val subTitle:String,
    private val subDin:Boolean,
    private val showBottomLine:Boolean,

) {

    @Composable
    operator fun invoke() {

        // Assigns the shared tracker every time the content runs, before any child is built.
        contentTracker.value = Unit
        // 首次组合时标记为由内容触发
        if (compositionSource.value == CompositionSource.Unknown) {
            // Only an Unknown source is changed to Content; any other value already set is left as
            // it is.
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears what the previous run added, so the refs and links below are rebuilt from
            // scratch each time.
            scope.reset()
            // All six refs are created even when the red dot or the divider is hidden; an unused
            // ref simply constrains nothing.
            val (ivMinIcon, tvAction, ivRightArrow,divider,
                subtitle,redDot) = scope.createRefs()
            // Also used as the arrow's height, so the arrow box is as tall as the icon.
            val iconSize = 24.dp
            val descSize=14.sp
            val descColor=cl_041825

            // 图标
            ImageCompose(
                iconId, Modifier
                    .size(iconSize)
                    .constrainAs(ivMinIcon) {
                    // Top and bottom linked to the parent centres the icon vertically; the other
                    // rows below follow the same pattern.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
                    )

            // 行标题
            DwText(
                desc,
                descColor,
                modifier = Modifier.constrainAs(tvAction) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The title starts 8dp after the icon's end edge.
                    start.linkTo(ivMinIcon.end, margin = 8.dp)
                },
                fontSize = descSize,
            )

            // 行标题右侧红色标志
            if (showRed){
                Box(modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(cl_FF2F2F)
                    .constrainAs(redDot) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Only placed when showRed is true; it sits 9dp past the title's end.
                    start.linkTo(tvAction.end, margin = 9.dp)
                })
            }

            // 行标题右侧文字
            DwText(
                subTitle,
                cl_939494,
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Anchored from the right, 4dp before the arrow, so a longer subtitle grows
                    // leftward.
                    end.linkTo(ivRightArrow.start, margin = 4.dp)
                },
                fontSize = 15.sp,
                isDin = subDin,
            )

            // 行标题右侧箭头
            ImageCompose(
                R.drawable.ic_arrow_right,
                Modifier
                    .size(12.dp, iconSize)
                    .constrainAs(ivRightArrow) {
                    // The arrow box is 12dp wide and 24dp tall, pinned to the parent's end edge.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
            )

            // 底部分割线
            if (showBottomLine){
                Divider(
                    modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(divider) {
                        // Pinned to the parent's bottom and spans from the icon's start to the
                        // arrow's end.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(ivMinIcon.start)
                        end.linkTo(ivRightArrow.end)
                    },
                    color = cl_DEDEDE,
                    thickness = 0.5.dp,
                    startIndent = 0.dp
                )
            }

            // 首次记录约束集，之后的变化发送到通道
            SideEffect {
                // A cloned container, so later changes to the scope do not alter the stored set.
                val set = RawConstraintSet(scope.containerObject.clone())
                // If either slot is empty, both get the same snapshot, so the first start and end
                // sets are equal.
                if (start.value == null || end.value == null) {
                    start.value = set
                    end.value = start.value
                } else {
                    // Non-suspending send; if the channel cannot take the set, it is not
                    // delivered.
                    channel.trySend(set)
                }
            }
        }
    }

}
