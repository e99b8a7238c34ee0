/*
 * A no-op callback for places that need a () -> Unit but have nothing to do.
 */
package com.nordarex.module_truck.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
