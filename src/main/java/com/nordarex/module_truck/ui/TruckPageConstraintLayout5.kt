/*
 * Composes the truck page in a constraint layout scope and reports helper changes. It records the
 * scope's helpersHashCode and resets the scope, then emits a background box and a column with a
 * title bar, an optional notification banner and a pull-to-refresh body. Afterwards it compares
 * the hash again; a different value schedules onHelpersChanged as a SideEffect, so it runs only
 * after this composition is applied. Reading refreshing and subTitleAlpha here ties recomposition
 * to their changes.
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.MySwipeRefreshState
import com.nordarex.lib_common.ui.compose.SwipeRefresh
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.NotificationView
import com.nordarex.module_truck.ui.components.TitleBar

class TruckPageConstraintLayout5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val onHelpersChanged: () -> Unit,
    val fragment: TruckFragment,
    val scrollState: kotlin.jvm.internal.Ref.ObjectRef<ScrollState>,
    val bgAlpha: State<Float>,
    val data: VehicleEntity,
    val alpha: State<Float>,
    val swipeRefreshState: kotlin.jvm.internal.Ref.ObjectRef<MySwipeRefreshState>,
    val refreshing: MutableState<Boolean>,
    val subTitleAlpha: State<Float>

) : @Composable ()
-> Unit
{
    @Composable
    override fun invoke() {
        // Written on each run; TruckPageConstraintLayout2 reads this state during measure.
        contentTracker.value = Unit
        // Captured before reset so the value left by the previous pass can be compared with the
        // value after the content runs.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        BoxWrapper(TruckPageContent(
            fragment=fragment,
            scrollState=scrollState.element,
            bgAlpha=bgAlpha))

        val it = Modifier
        Column(modifier = it, verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start
        ) {
            val name = data.baseInfo.name
            val titleTipsStr = fragment.mViewModel.titleTipsStr
            // alpha is read inside the remembered lambda, so TitleBar, not this column, picks up
            // its changes; the lambda is rebuilt only for a new State object.
            TitleBar(
                name,
                titleTipsStr,
                alpha = remember(alpha) { { alpha.value } }, onBackPressed = {
                    fragment.requireActivity().finish()
                }
            )

            var notifi =  BleKeyHelper.notifiState


            // Both conditions are read from BleKeyHelper at composition: the banner needs
            // notifiState true and status equal to 1.
            if (notifi &&  BleKeyHelper.status ==1 ){
                NotificationView(::reconnect)
            }

            // Read here so this column recomposes when the flag changes; onRefresh only ever sets
            // it to true.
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
                        elevation = CardDefaults.elevatedCardElevation(
                            defaultElevation = 10.dp
                        ),
                        shape = CircleShape,
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .then(
                                if (!state.isRefreshing) Modifier
                                    .width(0.dp)
                                    .height(0.dp) else Modifier
                                    .wrapContentWidth()
                                    .height(65.dp)
                            ),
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
                TruckPageBody(fragment =fragment, vehicle = data, alpha =subTitleAlpha.value, scrollState = scrollState.element)
            }
        }
        // For example, a hash of 17 before and 42 after passes the check and registers
        // onHelpersChanged, while equal hashes register nothing.
        scope.helpersHashCode.let {
            if (it != helpersHashCode) {
                SideEffect(onHelpersChanged)
            }
        }


    }

}
