/*
 * No-argument callback with an empty body; invoking it has no effect.
 */
package com.nordarex.module_truck.viewmodel

internal object SelectedVehicleEmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
