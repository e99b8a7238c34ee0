package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.module_truck.viewmodel.TruckViewModel

internal class VehicleSelectCallback(
    private val viewModel: TruckViewModel,
    private val refreshing: MutableState<Boolean>
) : () -> Unit {
    /**
     * Clears the refreshing flag that RefreshSelectedVehicle set, then requests calibration.
     */
    override fun invoke() {
        refreshing.value = false
        viewModel.calibrationGet()
    }
}
