package com.nordarex.module_truck.ui

/** Click action in [ActivatBleActivity]; owns the screen context instead of a lambda. */
internal class ReactivateAction(
    private val activity: ActivatBleActivity,
) : () -> Unit {
    /**
     * Click handler for the status badge.
     */
    override fun invoke() {
    }
}
