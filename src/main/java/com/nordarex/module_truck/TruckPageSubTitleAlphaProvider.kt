package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import androidx.compose.runtime.State

internal class TruckPageSubTitleAlphaProvider(
    private val subTitleAlphaDelegate: State<Float>
) : () -> Float {
    /**
     * Reads through TruckFragment.subTitleAlpha on every call, so the value stays current.
     */
    override fun invoke(): Float {
        return TruckFragment.subTitleAlpha(subTitleAlphaDelegate)
    }
}
