/*
 * Draws the vehicle info card, using BLE control while BleKeyConstans.bleConnecting is true and
 * SIGNAL otherwise, then draws the plate-number subtitle.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.CarInfoCard
import com.nordarex.module_truck.ui.components.SubTitle
import com.nordarex.module_truck.ui.state.ControlType

internal class CarInfoContent(
    private val vehicle: VehicleEntity,
    private val fragment: TruckFragment,
    private val subTitleAlpha: State<Float>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CarInfoCard(
            if (BleKeyConstans.bleConnecting) ControlType.BLE else ControlType.SIGNAL,
            vehicle
        )
        // The alpha reader is remembered against the subTitleAlpha State object. It is rebuilt
        // only when a different State is passed in, and it reads the current value only when it is
        // called.
        SubTitle(
            vehicle.baseInfo.plateNumber,
            fragment.mViewModel.subTitleTipsStr,
            remember(subTitleAlpha) { SubTitleAlpha(subTitleAlpha) }
        )
    }
}
