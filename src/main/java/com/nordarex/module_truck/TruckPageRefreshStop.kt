package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import androidx.compose.runtime.MutableState

internal class TruckPageRefreshStop(private val refreshingDelegate: MutableState<Boolean>) :
    () -> Unit {
    /**
     * Passed as the vehicle request's callback so the refresh indicator stops.
     */
    override fun invoke() {
        TruckFragment.setRefreshing(refreshingDelegate, false)
    }
}
