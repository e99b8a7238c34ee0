package com.nordarex.module_truck.ui

/**
 * Sets the activity's m2LongPress flag to false and does nothing else.
 */
internal class SetM2LongPressFalse(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.m2LongPress = false
    }
}
