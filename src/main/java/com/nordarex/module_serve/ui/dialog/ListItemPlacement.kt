/*
 * Placement block that asks the Measurer to position the same measurables it just measured, so it
 * must run after performMeasure on that same list.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable

internal class ListItemPlacement(
    private val measurer : Measurer,
    private val measurables : List<Measurable>
) : (Placeable.PlacementScope)->Unit{

    override fun invoke(scope : Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
