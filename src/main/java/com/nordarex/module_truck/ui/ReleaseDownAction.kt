/*
 * Clears downPress so PressUpAction can act again, stops the loop event, sends the end event,
 * cancels vibration.
 */
package com.nordarex.module_truck.ui

class ReleaseDownAction(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.downPress = false
        activity.mViewModel.stopLoopEvent()
        activity.mViewModel.sendEndEvent()
        activity.cancelVibration(activity)
    }
}
