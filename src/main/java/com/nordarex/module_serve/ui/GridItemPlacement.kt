package com.nordarex.module_serve.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Placement block that positions the measured children using the layout computed by the measurer.
 */
internal class GridItemPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Only places the children. Their sizes come from performMeasure in GridItemMeasurePolicy,
     * which must run first.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            with(measurer) {
                performLayout(measurables)
            }
        }
    }
}
