/*
 * Measures the constraint-layout children by delegating to a Measurer with the inline constraint
 * set, then sizes the layout to its result and places the children through
 * ShareCarResultPlacementLambda. Reading contentTracker and remeasureRequesterState inside measure
 * subscribes this pass to both, so writing either one triggers a fresh measurement.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ShareCarResultMeasurePolicy(
    private val contentTracker: androidx.compose.runtime.MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: androidx.compose.runtime.MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The value is discarded; the read exists only to register the dependency.
        contentTracker.value
        val performMeasure = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read only for its side effect, so that toggling this flag forces remeasurement.
        remeasureRequesterState.value
        return layout(
            width = performMeasure.width,
            height = performMeasure.height,
            placementBlock = ShareCarResultPlacementLambda(measurer, measurables)
        )
    }
}
