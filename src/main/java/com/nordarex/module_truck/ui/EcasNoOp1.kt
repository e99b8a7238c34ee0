package com.nordarex.module_truck.ui

/**
 * An empty callback; invoking it changes no state and has no effect.
 */
internal object EcasNoOp1 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
