package com.nordarex.module_truck

import androidx.compose.runtime.State

internal class TruckPageSubTitleAlphaProvider(
    private val subTitleAlphaDelegate: State<Float>
) : () -> Float {
    /**
     * Reads the state on every call, so the value stays current.
     */
    override fun invoke(): Float {
        return subTitleAlphaDelegate.value
    }
}
