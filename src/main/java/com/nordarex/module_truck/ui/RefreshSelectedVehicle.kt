/*
 * Starts a pull-to-refresh by setting the refreshing flag and fetching the selected vehicle for
 * this device's mobile id. It then queries the BLE connection status.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.module_truck.viewmodel.TruckViewModel

class RefreshSelectedVehicle(
    private val viewModel: TruckViewModel,
    private val refreshing: MutableState<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke() {
        refreshing.value = true
        // the second and third parameters keep their defaults
        viewModel.getSelectedVehicle(DKHelper.mobileId, function = VehicleSelectCallback(viewModel, refreshing))
        viewModel.getBleConnectStatus()
    }
}
