/*
 * Starts the view model's repeating down event for the REAR axle; ReleaseDownAction and
 * ReleaseUpAction end it through stopLoopEvent.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

class RearDownHoldAction(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.startLoopEvent(
            EcasViewModel.AxleType.REAR,
            EcasViewModel.ActionType.down
        )
    }
}
