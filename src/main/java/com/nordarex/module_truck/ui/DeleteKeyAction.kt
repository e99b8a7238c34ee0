package com.nordarex.module_truck.ui

/** Click action in [ActivatBleActivity]; owns the screen context instead of a lambda. */
internal class DeleteKeyAction(
    private val activity: ActivatBleActivity,
) : () -> Unit {
    /**
     * Click handler for the "删除钥匙" text.
     */
    override fun invoke() {
    }
}
