/*
 * Suspend refresh action. It sets the shared refreshing flag, requests the selected vehicle for
 * DKHelper.mobileId, and then calls getBleConnectStatus.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState

import com.nordarex.iwall.helper.DKHelper

internal class TruckPageRefresh(
    private val fragment: TruckFragment,
    private val refreshing: MutableState<Boolean>,
) :
    suspend () -> Unit {
    override suspend fun invoke() {
        // 获取选中车信息
        refreshing.value = true
        // SelectedVehicleCallback sets refreshing back to false once the vehicle has been fetched.
        fragment.mViewModel.getSelectedVehicle(
            DKHelper.mobileId
        ) { SelectedVehicleCallback(fragment, refreshing).invoke() }
        // 判断蓝牙是否需要重连
        fragment.mViewModel.getBleConnectStatus()
    }
}
