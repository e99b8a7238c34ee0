package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

/**
 * Sends a raise command for the rear axle through the view model, but only while its checkState
 * flag is true.
 */
internal class UpIfChecked(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        if (activity.mViewModel.checkState) {
            activity.mViewModel.up(EcasViewModel.AxleType.REAR)
        }
    }
}
