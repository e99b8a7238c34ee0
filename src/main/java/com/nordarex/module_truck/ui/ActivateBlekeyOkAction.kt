package com.nordarex.module_truck.ui

/** Helper used by the Compose tree, away from the containing lambda frame. */
internal object ActivateBlekeyOkAction : () -> Unit {
    /**
     * Button handler for the activation success dialog.
     */
    override fun invoke() {}
}
