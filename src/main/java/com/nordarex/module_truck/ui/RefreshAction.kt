/*
 * Refresh action that clears the refreshing flag and then asks the view model for calibration
 * data.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.module_truck.viewmodel.TruckViewModel

internal class RefreshAction(private val viewModel: TruckViewModel, private val refreshing: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before calibrationGet is called, so it does not track that call's
        // outcome.
        refreshing.value = false
        viewModel.calibrationGet()
    }
}
