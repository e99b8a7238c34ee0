/*
 * Asks the view model to cancel the scheduled heating and lets CancelWarmResult handle the
 * outcome.
 */
package com.nordarex.module_truck.ui

internal class CancelWarmAction(val activity: OrderWarmActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.cancelOrderWarm(CancelWarmResult(activity))
    }
}
