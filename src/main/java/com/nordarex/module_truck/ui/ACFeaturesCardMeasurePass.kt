/*
 * Supplies the placement step of a constraint layout: when run in a placement scope, it hands the
 * stored measurables to the measurer's performLayout.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ACFeaturesCardMeasurePass(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
