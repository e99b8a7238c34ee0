package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import androidx.compose.runtime.State

internal class TruckPageAlphaProvider(private val alphaDelegate: State<Float>) : () -> Float {
    /**
     * Reads through TruckFragment.alpha on every call, so the title bar always gets the current
     * value.
     */
    override fun invoke(): Float {
        return TruckFragment.alpha(alphaDelegate)
    }
}
