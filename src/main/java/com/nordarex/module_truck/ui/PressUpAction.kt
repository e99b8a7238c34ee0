/*
 * Sets upPress and starts vibration, but only when downPress is false, so both presses never hold
 * together.
 */
package com.nordarex.module_truck.ui

class PressUpAction(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.downPress) {
            activity.upPress = true
            activity.startWaveformVibration(activity)
        }
    }
}
