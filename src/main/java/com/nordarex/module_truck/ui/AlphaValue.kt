/*
 * Wraps a Float state as a function that returns its current value on each call.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.State

internal class AlphaValue(private val alpha: State<Float>) : () -> Float {
    override fun invoke(): Float {
        return alpha.value
    }
}
