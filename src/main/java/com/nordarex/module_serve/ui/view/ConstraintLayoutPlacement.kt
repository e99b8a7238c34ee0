/*
 * Places children during layout by handing the given measurables to the Measurer's performLayout
 * inside the supplied placement scope.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

private class ConstraintLayoutPlacement constructor(private val measurer: Measurer,
                                                    private val measurables: List<Measurable>
):(Placeable.PlacementScope)->Unit{
    override fun invoke(scope: Placeable.PlacementScope) {
        // The with block is needed because performLayout is called on the placement scope with the
        // measurer as its receiver.
        with(measurer) { scope.performLayout(measurables) }
    }
}
