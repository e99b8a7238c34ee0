/*
 * Function object that asks the view model to move the REAR axle down once.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

class RearDownAction(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.down(EcasViewModel.AxleType.REAR)
    }
}
