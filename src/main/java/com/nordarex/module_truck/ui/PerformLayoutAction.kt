/*
 * Placement block for ConstraintMeasurePolicy. Inside the placement scope it has the Measurer lay
 * out the same measurables that were just measured.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class PerformLayoutAction(val measurer: Measurer, val measurables: List<Measurable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
