/*
 * Placement callback for the order row. When run in a PlacementScope, it has the ConstraintLayout
 * measurer place the given measurables according to its solved constraints.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ServeOrderItemMeasure(
    private val measurer: Measurer, private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
