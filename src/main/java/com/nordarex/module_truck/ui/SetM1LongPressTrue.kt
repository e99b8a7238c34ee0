package com.nordarex.module_truck.ui

/**
 * Sets the activity's m1LongPress flag to true and does nothing else.
 */
internal class SetM1LongPressTrue(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.m1LongPress = true
    }
}
