/*
 * Placement lambda for a constraint layout that asks the Measurer to place the given measurables
 * inside the current placement scope.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutPlacement(private val measurer: Measurer, private val measurables: List<Measurable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings performLayout into scope as an extension on the placement scope.
        with(measurer) { scope.performLayout(measurables) }
    }
}
