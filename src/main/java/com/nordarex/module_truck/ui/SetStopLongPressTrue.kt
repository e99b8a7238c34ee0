package com.nordarex.module_truck.ui

/**
 * Sets the activity's stopLongPress flag to true and does nothing else.
 */
internal class SetStopLongPressTrue(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.stopLongPress = true
    }
}
