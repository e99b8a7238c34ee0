package com.nordarex.module_truck

import androidx.compose.runtime.State

internal class TruckPageAlphaProvider(private val alphaDelegate: State<Float>) : () -> Float {
    /**
     * Reads the state on every call, so the title bar always gets the current
     * value.
     */
    override fun invoke(): Float {
        return alphaDelegate.value
    }
}
