/*
 * Turns each emitted pixel delta into a Dp offset added to the shared state's indicator offset,
 * clamps it to the visible indicator's range, then snaps the state there.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector

internal class MySwipeRefreshCollector(
    private val density: Density,
    private val state: MySwipeRefreshState,
    private val footerThreshold: Dp?,
    private val headerThreshold: Dp?
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        val currentOffset = state.indicatorOffset + with(density) { value.toDp() }
        // Keeps the offset within the range of whichever indicator is shown
        val adaptiveOffset: Dp
        // The footer pulls upward, so the offset stays between minus footerThreshold and 0; for
        // example, -30dp plus -40dp with a 60dp threshold snaps to -60dp.
        if (state.footerIsShow) {
            adaptiveOffset = currentOffset.coerceAtMost(Dp(0F))
                .coerceAtLeast(-(footerThreshold ?: Dp.Infinity))
        } else if (state.headerIsShow) {
            // Header offsets stay between 0 and headerThreshold; a null threshold leaves no upper
            // bound.
            adaptiveOffset = currentOffset.coerceAtLeast(Dp(0F)).coerceAtMost(headerThreshold ?: Dp.Infinity)
        } else {
            adaptiveOffset = currentOffset
        }
        state.snapToOffset(adaptiveOffset)
    }
}
