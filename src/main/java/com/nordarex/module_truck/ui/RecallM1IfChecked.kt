package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.EcasViewModel

/**
 * Calls m1 on the view model with the rear axle, but only while the view model's checkState flag
 * is true.
 */
internal class RecallM1IfChecked(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        if (activity.mViewModel.checkState) {
            activity.mViewModel.m1(EcasViewModel.AxleType.REAR)
        }
    }
}
