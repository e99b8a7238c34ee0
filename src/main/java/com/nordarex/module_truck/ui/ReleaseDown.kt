package com.nordarex.module_truck.ui

/**
 * Clears the down-held flag, then stops the loop event, sends the end event and cancels vibration.
 */
internal class ReleaseDown(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.downPress = false
        activity.mViewModel.stopLoopEvent()
        activity.mViewModel.sendEndEvent()
        activity.cancelVibration(activity)
    }
}
