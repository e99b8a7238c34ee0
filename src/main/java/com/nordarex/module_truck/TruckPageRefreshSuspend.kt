/*
 * Pull-to-refresh action: sets refreshing to true, then asks the view model to reload the selected
 * vehicle for DKHelper.mobileId and hands it TruckPageRefreshStop, which clears the flag when
 * called.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import androidx.compose.runtime.MutableState
import com.nordarex.iwall.helper.DKHelper

internal class TruckPageRefreshSuspend(
    private val fragment: TruckFragment,
    private val refreshingDelegate: MutableState<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke() {
        refreshingDelegate.value = true
        fragment.mViewModel.getSelectedVehicle(
            DKHelper.mobileId,
            TruckPageRefreshStop(refreshingDelegate)
        )
    }
}
