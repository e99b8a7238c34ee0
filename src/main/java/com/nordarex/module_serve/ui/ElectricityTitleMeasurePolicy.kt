/*
 * Measures and places the title row with a ConstraintLayout Measurer. It reads the shared content
 * tracker, has the measurer solve sizes for the inline constraint set, and reads the remeasure
 * flag. It then reports the solved width and height, with ElectricityTitlePlacement as the
 * placement step.
 */
package com.nordarex.module_serve.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ElectricityTitleMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states makes content changes and remeasure requests trigger a new measure
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, optimizationLevel
        )
        // This value is read only to register the dependency: a toggle from
        // ElectricityTitleRemeasure changes it and so invalidates this measure.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ElectricityTitlePlacement(measurer, measurables)
        )
    }
}
