/*
 * Placement block returned from FillingItemMeasurePolicy. It lets the same Measurer that sized the
 * children position them, so performMeasure must have run first.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * MeasurePolicy的内部子函数
 */
internal class FillingItemPlacementLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) :
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
