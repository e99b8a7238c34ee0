package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

/**
 * Starts the view model's loop event with the down action for the rear axle, but only while its
 * checkState flag is true.
 */
internal class StartLoopDownIfChecked(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        if (activity.mViewModel.checkState) {
            activity.mViewModel.startLoopEvent(EcasViewModel.AxleType.REAR, EcasViewModel.ActionType.down)
        }
    }
}
