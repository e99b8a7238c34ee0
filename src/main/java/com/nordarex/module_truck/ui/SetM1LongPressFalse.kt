package com.nordarex.module_truck.ui

/**
 * Sets the activity's m1LongPress flag to false and does nothing else.
 */
internal class SetM1LongPressFalse(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.m1LongPress = false
    }
}
