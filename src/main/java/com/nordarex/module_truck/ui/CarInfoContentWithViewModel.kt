/*
 * Shows the vehicle info card and the subtitle for one vehicle as a composable content block. The
 * card's control type comes from the BLE connection flag at the moment of composition: BLE while a
 * connection is under way, otherwise SIGNAL.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.CarInfoCard
import com.nordarex.module_truck.ui.components.SubTitle
import com.nordarex.module_truck.ui.state.ControlType
import com.nordarex.module_truck.viewmodel.TruckViewModel

class CarInfoContentWithViewModel(
    private val data: VehicleEntity,
    private val viewModel: TruckViewModel,
    private val subTitleAlpha: State<Float>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CarInfoCard(
            if (BleKeyConstans.bleConnecting) ControlType.BLE else ControlType.SIGNAL,
            data
        )
        // The alpha goes in as a lambda, so the state value is read only when SubTitle calls it,
        // not when this block is composed.
        SubTitle(
            data.baseInfo.plateNumber,
            viewModel.subTitleTipsStr,
            { subTitleAlpha.value })
    }
}
