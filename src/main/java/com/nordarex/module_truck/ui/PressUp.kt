package com.nordarex.module_truck.ui

/**
 * Marks the up button as held and starts vibration, unless the down button is already held.
 */
internal class PressUp(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.downPress) {
            activity.upPress = true
            activity.startWaveformVibration(activity)
        }
    }
}
