/*
 * Composes the truck page inside a constraint layout scope. It marks the content as composed and
 * resets the scope, then emits a background box and a column holding a title bar, an optional
 * notification banner and a pull-to-refresh body. Reading refreshing and subTitleAlpha here ties
 * recomposition to their changes. After the composition is applied, the start and end states are
 * synced to the current scope, and the channel is signalled when either was different.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.MySwipeRefreshState
import com.nordarex.lib_common.ui.compose.SwipeRefresh
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.NotificationView
import com.nordarex.module_truck.ui.components.TitleBar
import kotlinx.coroutines.channels.Channel

internal class TruckPageConstraintLayout1(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val start: MutableState<Any?>,
    val end: MutableState<Any?>,
    val channel: Channel<Any?>,
    val fragment: TruckFragment,
    val scrollState: kotlin.jvm.internal.Ref.ObjectRef<ScrollState>,
    val bgAlpha: State<Float>,
    val data: VehicleEntity,
    val alpha: State<Float>,
    val swipeRefreshState: kotlin.jvm.internal.Ref.ObjectRef<MySwipeRefreshState>,
    val refreshing: MutableState<Boolean>,
    val subTitleAlpha: State<Float>

) : @Composable ()
-> Unit {
    @Composable
    override fun invoke() {
        // TruckPageConstraintLayout2 reads this state while measuring, which links each measure to
        // this run of the content.
        contentTracker.value = Unit

        val source = compositionSource.value
        // Only Unknown becomes Content; any other source is left as it is.
        if (source == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset before any child runs, so the scope starts this pass without entries from the
        // previous pass.
        scope.reset()

        BoxWrapper(TruckPageContent(fragment, scrollState.element, bgAlpha = bgAlpha))
        val it = Modifier
        Column(it, Arrangement.Top, Alignment.Start) {
            val name = data.baseInfo.name
            val titleTipsStr = fragment.mViewModel.titleTipsStr
            // alpha is read inside the remembered lambda, so TitleBar picks up its changes instead
            // of this column, and the lambda is rebuilt only for a new State object; back press
            // finishes the activity.
            TitleBar(
                name,
                titleTipsStr,
                alpha = remember(alpha) { { alpha.value } }, onBackPressed = {
                    fragment.requireActivity().finish()
                }
            )

            var notifi =  BleKeyHelper.notifiState


            // The banner is shown only when notifiState is true and status equals 1, both read
            // from BleKeyHelper at composition.
            if (notifi &&  BleKeyHelper.status ==1 ){
                NotificationView(::reconnect)
            }

            // Reading the flag here makes the column recompose when it flips; onRefresh only ever
            // sets it to true.
            val isRefreshing = refreshing.value
            SwipeRefresh(
                isRefreshing,
                state = swipeRefreshState.element,
                onRefresh = {
                    refreshing.value = true
                },
                indicator = {
                    val state = swipeRefreshState.element
                    Card(
                        elevation = CardDefaults.elevatedCardElevation(10.dp),
                        shape = CircleShape,
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .then(
                                if (!state.isRefreshing) Modifier.width(0.dp)
                                    .height(0.dp) else Modifier.wrapContentWidth()
                                    .height(65.dp)
                            )
                    ) {
                        // While refreshing, the card is 65 dp tall with wrapped width and shows
                        // LoadingAnimation; otherwise the card is 0 by 0 dp and holds the text.
                        if (state.isRefreshing) LoadingAnimation()
                        else {
                            Text(text = "下拉刷新", style = AppTypography.textMdTitle)
                        }
                    }
                }
            ) {
                // subTitleAlpha is read inside the body lambda, so its changes reach this call.
                TruckPageBody(
                    fragment = fragment,
                    vehicle = data,
                    alpha = subTitleAlpha.value,
                    scrollState = scrollState.element
                )
            }
        }
        SideEffect {
            // This is an identity check. The first applied pass with a new scope object sends one
            // null through trySend, which does not suspend, and stores the scope in both states.
            // Later passes with the same scope send nothing.
            if (start.value !== scope || end.value !== scope) {
                channel.trySend(null)
                start.value = scope
                end.value = scope
            }
        }
    }

}
