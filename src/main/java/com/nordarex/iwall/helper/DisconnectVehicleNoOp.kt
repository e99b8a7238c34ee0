/*
 * Supplies a no-argument completion action that does nothing.
 */
package com.nordarex.iwall.helper

internal object DisconnectVehicleNoOp : () -> Unit {
    override fun invoke() = Unit
}
