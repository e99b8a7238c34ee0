/*
 * When invoked, requests the selected vehicle from the fragment's view model by mobile id.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import com.nordarex.iwall.ble.BleUtils

private class SelectVehicleAction(private val fragment: TruckFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.getSelectedVehicle(BleUtils.getMobileIdId())
    }
}
