package com.nordarex.module_truck.ui

/** Click action in [ActivatBleActivity], away from Compose lambda frames. */
internal object ShowHelpAction : () -> Unit {
    /**
     * Click handler for the "查看说明" link.
     */
    override fun invoke() {
    }
}
