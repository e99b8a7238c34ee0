package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

/**
 * Starts the view model's loop event with the up action for the rear axle, without checking the
 * checkState flag.
 */
internal class StartLoopUp(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.startLoopEvent(EcasViewModel.AxleType.REAR, EcasViewModel.ActionType.up)
    }
}
