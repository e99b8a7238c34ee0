/*
 * No-argument action with an empty body; invoking it has no effect.
 */
package com.nordarex.module_truck.viewmodel

internal object SelectedVehicleEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
