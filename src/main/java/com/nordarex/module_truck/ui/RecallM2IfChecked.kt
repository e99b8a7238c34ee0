package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

/**
 * Calls m2 on the view model with the rear axle, but only while the view model's checkState flag
 * is true.
 */
internal class RecallM2IfChecked(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        if (activity.mViewModel.checkState) {
            activity.mViewModel.m2(EcasViewModel.AxleType.REAR)
        }
    }
}
