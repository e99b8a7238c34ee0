package com.nordarex.module_truck.ui

/** Click action in [ActivatBleActivity]; owns the screen context instead of a lambda. */
internal class ShowPairingCodeAction(
    private val activity: ActivatBleActivity,
) : () -> Unit {
    /**
     * Click handler for the "查看配对码" link.
     */
    override fun invoke() {
    }
}
