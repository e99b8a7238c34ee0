/*
 * Clears upPress so PressDownAction can act again, stops the loop event, sends the end event,
 * cancels vibration.
 */
package com.nordarex.module_truck.ui

class ReleaseUpAction(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.upPress = false
        activity.mViewModel.stopLoopEvent()
        activity.mViewModel.sendEndEvent()
        activity.cancelVibration(activity)
    }
}
