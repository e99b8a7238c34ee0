/*
 * Builds a BiasAlignment whose horizontal bias is read from a Float state on each call, keeping
 * the vertical bias at center.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.State
import androidx.compose.ui.BiasAlignment

internal class AnimateAlignmentBias(
    private val biasDelegate: State<Float>
) : Function0<BiasAlignment> {
    override fun invoke(): BiasAlignment {
        val animAlignmentWithBias = biasDelegate.value
        return BiasAlignment(animAlignmentWithBias, 0f)
    }
}
