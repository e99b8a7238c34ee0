/*
 * Function object whose invoke does nothing, for use where a callback is required.
 */
package com.nordarex.module_truck.ui

internal object NoOpAction5 : () -> Unit {
    override fun invoke() { }
}
