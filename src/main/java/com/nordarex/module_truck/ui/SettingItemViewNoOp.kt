/*
 * Shared callback object whose invoke does nothing, for places that require a Function0.
 */
package com.nordarex.module_truck.ui

internal object SettingItemViewNoOp : Function0<Unit> {
    override fun invoke() { }
}
