/*
 * Placement step for the row's constraint layout: inside a placement scope it has the Measurer
 * position the given measurables through performLayout.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class CarVidioMonitorListItemPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
