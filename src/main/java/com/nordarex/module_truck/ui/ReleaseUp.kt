package com.nordarex.module_truck.ui

/**
 * Clears the up-held flag, then stops the loop event, sends the end event and cancels vibration.
 */
internal class ReleaseUp(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.upPress = false
        activity.mViewModel.stopLoopEvent()
        activity.mViewModel.sendEndEvent()
        activity.cancelVibration(activity)
    }
}
