/*
 * Wraps an optional block; invoking it runs the block, or does nothing when null.
 */
package com.nordarex.module_truck.viewmodel

internal class SelectedVehicleBlockAction(
    private val block: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        block?.invoke()
    }
}
