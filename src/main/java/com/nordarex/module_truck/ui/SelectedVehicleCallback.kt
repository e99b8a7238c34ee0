/*
 * Runs after the selected vehicle is fetched. It clears the refreshing flag that TruckPageRefresh
 * set, then requests the calibration data.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState

internal class SelectedVehicleCallback(
    private val fragment: TruckFragment,
    private val refreshing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // 获取到车辆信息后再去获取校准信息
        refreshing.value = false
        fragment.mViewModel.calibrationGet()
    }
}
