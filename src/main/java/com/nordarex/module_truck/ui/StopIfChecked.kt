package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

/**
 * Sends the stop command for the rear axle through the view model, but only while its checkState
 * flag is true.
 */
internal class StopIfChecked(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        if (activity.mViewModel.checkState) {
            activity.mViewModel.stop(EcasViewModel.AxleType.REAR)
        }
    }
}
