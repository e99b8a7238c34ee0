package com.nordarex.module_truck.ui

/**
 * Marks the down button as held and starts vibration, unless the up button is already held.
 */
internal class PressDown(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.upPress) {
            activity.downPress = true
            activity.startWaveformVibration(activity)
        }
    }
}
