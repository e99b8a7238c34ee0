/*
 * Lets the Measurer place the same measurables it measured. In ConstraintLayoutMeasurePolicy it
 * runs inside layout, after performMeasure.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<@JvmSuppressWildcards Measurable>,
) : (@JvmSuppressWildcards Placeable.PlacementScope) -> Unit {
    override fun invoke(placeableScope: Placeable.PlacementScope) = with(measurer) {
        placeableScope.performLayout(measurables)
    }
}
