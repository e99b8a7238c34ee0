/*
 * Accepts the boolean result, ignores it and does nothing.
 */
package com.nordarex.module_truck.ui

internal object OnDestroyFlagAction : (Boolean) -> Unit {
    override fun invoke(connAudit: Boolean) = Unit
}
