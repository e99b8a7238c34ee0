/*
 * Positions the measured children by running the measurer's performLayout inside the placement
 * scope.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * performLayout relies on the results of the preceding performMeasure, so it must run after
     * measure.
     */
    override fun invoke(place: Placeable.PlacementScope) {
        with(measurer) { place.performLayout(measurables) }
    }

}
