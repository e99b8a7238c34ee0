/*
 * Builds the chair page inside a ConstraintLayout scope that the caller provides: a background
 * image anchored from the top, a round icon below it, a column holding two items, and a button
 * near the bottom. Constans.chair_State is read on every pass to choose the colors, the icon and
 * the button text, while windstate and runtimeState supply the item values and are captured by the
 * click handlers. invoke resets the scope before creating constraints and compares helpersHashCode
 * before and after, so onHelpersChanged runs only when this pass changed the helpers.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.R
import com.nordarex.module_truck.cl_0066FF
import com.nordarex.module_truck.cl_E7E8EA
import com.nordarex.module_truck.cl_F5F7F8
import com.nordarex.module_truck.cl_FE9500
import com.nordarex.module_truck.ui.other.Constans

/**
 * Holds the scope, the callback, the activity and the two states; the composable output comes only
 * from invoke.
 */
private class ChairPageConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: AirConditionerAndChairActivity,
    private val windstate: MutableState<Int>,
    private val runtimeState: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        // Taken before reset so that the comparison at the end measures only what this pass built.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references and helpers left by the previous composition, so createRefs below
        // starts from an empty set.
        scope.reset()
        with(scope) {
            // The four references are destructured in order and each is used once in constrainAs
            // below; swapping names here would attach constraints to the wrong composable.
            val (bgRef, buttonRef, itemsRef, iconRef) = createRefs()
            ImageCompose(R.mipmap.ic_truck_chair_bg,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 36.dp)
                    .wrapContentHeight()
                    .constrainAs(bgRef, ChairPageTopAnchor))
            Box(contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(56.dp)
                    .clip(
                        CircleShape
                    )
                    .background(
                        if (Constans.chair_State) cl_FE9500 else cl_F5F7F8
                    )
                    .constrainAs(iconRef) {
                        // The icon is centered under the background by linking both its start and
                        // end to the background's edges.
                        top.linkTo(bgRef.bottom, margin = 20.dp)
                        start.linkTo(bgRef.start)
                        end.linkTo(bgRef.end)
                    }) {
                ImageCompose(if (Constans.chair_State) {
                    // Only 1 and 2 have their own images; any other value, such as 0, 3 or 5,
                    // falls through to hot3.
                    when (windstate.value) {
                        1 -> R.mipmap.ic_truck_chair_hot1
                        2 -> R.mipmap.ic_truck_chair_hot2
                        else -> {
                            R.mipmap.ic_truck_chair_hot3
                        }

                    }
                } else {
                    R.mipmap.ic_truck_action_chair
                })
            }
            Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(16.dp)
                    )
                    .background(cl_F5F7F8)
                    .constrainAs(itemsRef) {
                        // There is no margin, so the item column sits directly against the icon's
                        // bottom edge.
                        top.linkTo(iconRef.bottom)
                        start.linkTo(parent.start, margin = 20.dp)
                        end.linkTo(parent.end, margin = 20.dp)
                    }) {
                activity.ac_item("主驾加热",
                    "${windstate.value} 档",
                    onClick = remember(windstate) {
                        ChairPageWindstateClick(windstate)
                    })
                activity.ac_item("运行时间",
                    "${runtimeState.value} 分钟",
                    false,
                    onClick = remember(runtimeState) {
                        ChairPageRuntimeClick(runtimeState)
                    })
            }
            Box(contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(
                        width = 180.dp,
                        height = 40.dp
                    )
                    .clip(
                        RoundedCornerShape(20.dp)
                    )
                    .click(remember(activity, windstate, runtimeState) {
                        ChairPageToggleClick(activity, windstate, runtimeState)
                    })
                    .background(
                        if (Constans.chair_State) cl_0066FF else cl_E7E8EA
                    )
                    .constrainAs(buttonRef) {
                        // The button is anchored from the bottom and centered horizontally over
                        // the item column rather than over the parent.
                        bottom.linkTo(parent.bottom, margin = 76.dp)
                        start.linkTo(itemsRef.start)
                        end.linkTo(itemsRef.end)
                    }) {
                Text(
                    text = if (Constans.chair_State) "立即关闭" else "立即开启",
                    color = if (Constans.chair_State) Color.White else cl_0066FF,
                    fontSize = 16.sp
                )
                // The indicator is drawn inside the same centered Box, so it overlaps the button
                // text while the flag is true.
                if (activity.mViewModel.chair_loading) {
                    activity.BtLoading()
                }
            }
        }
        val helpersHashCode2 = scope.helpersHashCode
        // Calling back only on a difference keeps an unchanged pass from triggering the callback.
        if (helpersHashCode2 != helpersHashCode) {
            onHelpersChanged()
        }
    }

}
