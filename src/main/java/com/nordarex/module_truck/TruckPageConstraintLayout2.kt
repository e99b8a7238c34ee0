/*
 * Composes the truck page inside a ConstraintLayout scope: a background image that follows the
 * list scroll, then a column with the title bar and a swipe-refresh area holding the sub-title
 * content. Title and sub-title state come in as State and MutableState objects and reach the child
 * composables through small provider and action classes. The refreshing MutableState is shared by
 * the refresh action, which sets it, and the stop callback, which clears it.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.SwipeRefresh
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.TitleBar

class TruckPageConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val fragment: TruckFragment,
    private val listState: LazyListState,
    private val data: VehicleEntity,
    private val alphaDelegate: State<Float>,
    private val titleTipsDescDelegate: MutableState<String>,
    private val refreshingDelegate: MutableState<Boolean>,
    private val subTitleAlphaDelegate: State<Float>,
    private val subTitleTipsDescDelegate: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Read before reset so it can be compared with the hash left after the children compose.
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's helpers so this pass registers them again.
        scope.reset()
        BoxWrapper {
            // Emitted before the Column, so the image is laid out under the title bar and list.
            TruckPageImage(fragment, listState)()
        }
        Column {
            TitleBar(
                title = data.baseInfo.name,
                tipsDescState = TruckFragment.titleTipsDesc(titleTipsDescDelegate),
                alpha = remember(alphaDelegate) { TruckPageAlphaProvider(alphaDelegate) },
                onClickChangeCar = TruckPageChangeCarAction(fragment),
                onJump = TruckPageTitleBarJump(data)
            )
            // A pull sets refreshing to true through TruckPageRefreshSuspend, and
            // TruckPageRefreshStop later sets it back to false.
            SwipeRefresh(
                refreshing = TruckFragment.refreshing(refreshingDelegate),
                refreshSuspend = TruckPageRefreshSuspend(
                    fragment, refreshingDelegate
                ),
                content = {
                    TruckPageSubTitleContent(
                        listState = listState,
                        data = data,
                        subTitleAlphaState = subTitleAlphaDelegate,
                        subTitleTipsDescState = subTitleTipsDescDelegate,
                        fragment
                    )()
                },
            )
        }
        // Notify the layout when the constraint helpers changed during this pass
        if (scope.helpersHashCode != helpersHashCode) {
            // Called only when the helper hash changed, so an unchanged pass triggers nothing.
            onHelpersChanged()
        }
    }
}
