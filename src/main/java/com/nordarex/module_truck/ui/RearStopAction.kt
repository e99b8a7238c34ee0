/*
 * Function object that asks the view model to stop the REAR axle when invoked.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

class RearStopAction(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.stop(EcasViewModel.AxleType.REAR)
    }
}
