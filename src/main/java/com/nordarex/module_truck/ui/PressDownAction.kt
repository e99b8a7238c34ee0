/*
 * Sets downPress and starts vibration, but only when upPress is false, so both presses never hold
 * together.
 */
package com.nordarex.module_truck.ui

class PressDownAction(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.upPress) {
            activity.downPress = true
            activity.startWaveformVibration(activity)
        }
    }
}
