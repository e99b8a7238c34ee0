package com.nordarex.module_truck.ui

/**
 * Sets the activity's stopLongPress flag to false and does nothing else.
 */
internal class SetStopLongPressFalse(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.stopLongPress = false
    }
}
