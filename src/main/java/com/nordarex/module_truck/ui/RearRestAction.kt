/*
 * Function object that asks the view model to rest the REAR axle when invoked.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

class RearRestAction(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.rest(EcasViewModel.AxleType.REAR)
    }
}
