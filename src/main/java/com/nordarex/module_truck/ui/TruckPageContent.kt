/*
 * Builds the truck page as one vertically scrolling Compose column. From top to bottom it holds a
 * header box, the control card, an optional survey, the location card, the air-conditioner card
 * and the feature list. Each click handler is a small action object built around the fragment, and
 * find-my-car also gets the entity, so taps reach the fragment from there. The scroll state comes
 * in through a Ref.ObjectRef, so other holders of the same ref can read this column's scroll
 * position.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.nordarex.lib_common.ui.compose.BoxWrapper
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.AirConditionerCard
import com.nordarex.module_truck.ui.components.ControlCard
import com.nordarex.module_truck.ui.components.LocationShareCard
import com.nordarex.module_truck.ui.components.Survey
import com.nordarex.module_truck.ui.components.featuresListView
import com.nordarex.module_truck.ui.other.Constans
import kotlin.jvm.internal.Ref

/**
 * Holds everything the page needs, so a new instance must be built when the entity changes.
 */
internal class TruckPageContent(
    private val scrollState: Ref.ObjectRef<ScrollState>,
    private val fragment: TruckFragment,
    private val entity: VehicleEntity,
    private val subTitleAlpha: State<Float>
) {
    @Composable
    operator fun invoke() {
        // verticalScroll reads scrollState.element during composition, so the ref must already
        // hold a ScrollState before invoke runs.
        Column(
            Modifier.verticalScroll(scrollState.element), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The header gets subTitleAlpha as a State, not a plain Float, so the value is read
            // inside the header.
            BoxWrapper(
                TruckPageBoxContent(
                    entity,
                    fragment,
                    subTitleAlpha
                )
            )
            //车辆控制
            ControlCard(
                onLeftClick = TruckPageControlAction2(
                    fragment
                ),
                onUnlockClick = TruckPageControlAction3(fragment),
                onStartEngineClick = TruckPageControlAction4(
                    fragment
                ),
                onShutDownEngineClick = TruckPageControlAction5(
                    fragment
                ),
                onFindMyCarClick = TruckPageControlAction6(
                    fragment,
                    entity
                )
            )
            // When survey is null the whole block is skipped, and the location section follows the
            // control card directly.
            fragment.mViewModel.survey?.let {
                //车辆问卷
                Survey(survey = it)
            }
            // This nested column only wraps the gap and the location card. Address, location and
            // drive state are read from the view model on each recomposition.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A 10dp gap above the location card, whether a survey or the control card comes
                // before it.
                Spacer(modifier = Modifier.height(10.dp))
                //地址分享
                LocationShareCard(
                    entity = entity,
                    busAddress = fragment.mViewModel.address,
                    busLocation = fragment.mViewModel.location,
                    busDriveStateStr = fragment.mViewModel.driveStateStr,
                    locationMarkClick = TruckPageLocationAction(fragment)
                )
            }
            //空调模块
            AirConditionerCard(
                acOpenState = Constans.ac_open_state,
                acTemperature = Constans.ac_temperature,
                acLoading = Constans.ac_loading,
                onAcToggleClick = TruckPageAirConditionerAction(
                    fragment
                )
            )
            featuresListView(
                busVehicleEntity = entity
            )
            // Bottom spacing after the feature list, so the scrolled content does not end flush
            // with the edge.
            SpacerH(30)
        }
    }
}
