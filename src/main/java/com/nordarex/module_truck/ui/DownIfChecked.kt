/*
 * Sends a lower command for the rear axle through the view model, but only while its checkState
 * flag is true.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

internal class DownIfChecked(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        if (activity.mViewModel.checkState) {
            activity.mViewModel.down(EcasViewModel.AxleType.REAR)
        }
    }
}
