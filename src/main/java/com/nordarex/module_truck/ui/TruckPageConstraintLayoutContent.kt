/*
 * Builds the truck page content inside a ConstraintLayout scope. The content is a fading,
 * scrolling background, then a column with the title bar, an optional notification and a
 * swipe-to-refresh body. Each composition marks contentTracker, resets the scope and emits the
 * children, then registers a SideEffect that passes the scope, start and end states and channel to
 * ConstraintLayoutSideEffect. Shared values arrive in State, MutableState and ObjectRef holders,
 * so the children read current values rather than values captured at construction.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.MySwipeRefreshState
import com.nordarex.lib_common.ui.compose.SwipeRefresh
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.NotificationView
import com.nordarex.module_truck.ui.components.TitleBar
import com.nordarex.module_truck.viewmodel.TruckViewModel
import com.dylanc.activityresult.launcher.StartActivityLauncher
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.channels.Channel

class TruckPageConstraintLayoutContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val start: MutableState<Any?>, private val end: MutableState<Any?>, private val channel: Channel<Any>, private val scrollState: ObjectRef<ScrollState>, private val bgAlphaDelegate: State<Float>, private val data: VehicleEntity, private val viewModel: TruckViewModel, private val alphaDelegate: State<Float>, private val swipeRefreshState: ObjectRef<MySwipeRefreshState>, private val startActivityLauncher: StartActivityLauncher, private val truckFragment: TruckFragment, private val refreshingDelegate: MutableState<Boolean>, private val subTitleAlphaDelegate: State<Float>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing contentTracker marks this content as recomposed, so anything observing that
        // state is notified.
        contentTracker.value = Unit
        // The source moves from Unknown to Content only once; a value already set is left
        // unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references collected in the previous pass, so the constraints declared below
        // are registered fresh.
        scope.reset()
        run {
            BoxWrapper(TruckBackground(scrollState, bgAlphaDelegate))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                val name = data.baseInfo.name
                val titleTipsStr = viewModel.titleTipsStr
                // Keyed on alphaDelegate, remember keeps one AlphaValue across recompositions, so
                // TitleBar gets the same lambda until the state object changes.
                val alphaValue = remember(alphaDelegate) { AlphaValue(alphaDelegate) }
                TitleBar(name, titleTipsStr, false, alphaValue, HasNetAction(startActivityLauncher, viewModel, truckFragment))
                // The notification shows only while the notify flag is set and status equals 1;
                // its close action turns the flag off.
                if (BleKeyHelper.notifiState && BleKeyHelper.status == 1) {
                    NotificationView(ClearNotifyAction)
                }
                // Reading the flag here makes this column recompose whenever refreshingDelegate
                // changes.
                val refreshing = refreshingDelegate.value
                // The header, refresh action and body share this page's holders, so they all see
                // the same swipe state, scroll position and refreshing flag.
                SwipeRefresh(refreshing, null, swipeRefreshState.element, false, false, SwipeHeaderContent(swipeRefreshState), null, RefreshSuspendAction(viewModel, refreshingDelegate), null, RefreshableBody(scrollState, viewModel, data, subTitleAlphaDelegate, truckFragment))
            }
        }
        val scopeObject = scope
        val startObject = start
        val endObject = end
        val channelObject = channel
        // SideEffect runs after each successful composition, so ConstraintLayoutSideEffect sees
        // the scope only after every child above has declared its constraints.
        SideEffect(ConstraintLayoutSideEffect(scopeObject, startObject, endObject, channelObject))
    }
}
