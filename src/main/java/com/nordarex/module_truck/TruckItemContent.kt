/*
 * Renders one list item that shows the vehicle's signal info card with a subtitle under it. The
 * subtitle shows the plate number, the current tips text and a tips action driven by a shared
 * alpha state.
 */
package com.nordarex.module_truck

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.CarInfoCard
import com.nordarex.module_truck.ui.components.SubTitle
import com.nordarex.module_truck.ui.state.ControlType

class TruckItemContent(
    private val data: VehicleEntity,
    private val subTitleAlpha: State<Float>,
    private val subTitleTipsDesc: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        BoxWrapper {
            CarInfoCard(ControlType.SIGNAL, data)
            SubTitle(
                title = data.baseInfo.plateNumber,
                desc = subTitleTipsDesc.value,
                action = remember(subTitleAlpha) { TruckSubTitleTipsAction(subTitleAlpha) }
            )
        }
    }
}
