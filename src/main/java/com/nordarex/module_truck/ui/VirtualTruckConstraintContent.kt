/*
 * Builds the content of a constraint layout for a truck screen. It draws a background image that
 * fades and shifts as the page scrolls, then a title bar, then a swipe-refresh area. Each run
 * marks the content tracker, resets the layout scope and emits the children. After composition
 * commits, it snapshots the scope's container into a RawConstraintSet. The first snapshot fills
 * both start and end, and later snapshots are sent through the channel. Because bgAlpha and
 * scrollState are read here during composition, changes to them make this content run again.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.MySwipeRefreshState
import com.nordarex.lib_common.ui.compose.SwipeRefresh
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.R
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.TitleBar
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.module_truck.viewmodel.TruckViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class VirtualTruckConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val scrollState: ScrollState,
    private val bgAlpha: State<Float>,
    private val data: VehicleEntity,
    private val viewModel: TruckViewModel,
    private val alpha: State<Float>,
    private val swipeRefreshState: MySwipeRefreshState,
    private val refreshing: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val subTitleAlpha: State<Float>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value already stored is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Resetting first means the constraints gathered from the children below come only from
        // this run.
        scope.reset()
        BoxWrapper {
            // Opacity is 1 minus bgAlpha, so a bgAlpha of 0.3 gives 0.7. The image moves up by the
            // scroll offset converted from px to dp, so it stays with the scrolled content.
            ImageCompose(
                R.mipmap.ic_truck_bg,
                Modifier
                    .fillMaxWidth()
                    .alpha(1 - bgAlpha.value)
                    .absoluteOffset(0.dp, -SizeUtils.px2dp(scrollState.value.toFloat()).dp),
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title alpha is passed as a lambda, so TitleBar reads the value instead of this
            // content. The last lambda shows the virtual tip toast when invoked.
            TitleBar(data.baseInfo.name, viewModel.getTitleTipsStr(), true, { alpha.value }, {
                ToastHelper.show(Constans.virtual_tip)
            })
            SwipeRefresh(
                refreshing.value,
                swipeRefreshState = swipeRefreshState, onRefresh = {
                    coroutineScope.launch {
                        // Refreshing loads nothing here: it turns the indicator on, waits one
                        // second, then turns it off.
                        refreshing.value = true
                        delay(1000)
                        refreshing.value = false
                    }

                }, content = {
                    SwipeRefreshContent(scrollState, viewModel, data, subTitleAlpha)
                }
            )
        }
        // The first composition seeds both start and end; later constraint sets go through the channel
        SideEffect {
            // The snapshot is made from a clone of the scope's container, taken after the children
            // above have added their constraints.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend returns at once instead of suspending, which suits the non-suspending
                // SideEffect block.
                channel.trySend(constraintSet)
            } else {
                start.value = constraintSet
                // The end state is taken from start, so both refer to the same first snapshot.
                end.value = start.value
            }
        }
    }


}
