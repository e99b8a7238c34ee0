/*
 * Function object that asks the view model to move the REAR axle up once.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

class RearUpAction(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.up(EcasViewModel.AxleType.REAR)
    }
}
