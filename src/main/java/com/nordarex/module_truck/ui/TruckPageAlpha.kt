/*
 * Returns the page alpha by reading the State's value on every call.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.State

internal class TruckPageAlpha(private val alpha: State<Float>) : () -> Float {
    override fun invoke(): Float {
        return alpha.value
    }
}
