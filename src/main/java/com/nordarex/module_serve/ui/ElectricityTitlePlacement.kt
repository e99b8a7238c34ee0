/*
 * Places the children through the Measurer's performLayout, using the positions solved by the
 * preceding performMeasure call in ElectricityTitleMeasurePolicy.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ElectricityTitlePlacement(
    val measurer: Measurer,
    val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) =
        with(measurer) { placementScope.performLayout(measurables) }
}
