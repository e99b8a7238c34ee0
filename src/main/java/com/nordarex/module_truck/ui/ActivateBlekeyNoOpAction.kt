package com.nordarex.module_truck.ui

/** Helper used by the Compose tree, away from the containing lambda frame. */
internal object ActivateBlekeyNoOpAction : () -> Unit {
    /**
     * Button handler for the activation failure dialog.
     */
    override fun invoke() {}
}
