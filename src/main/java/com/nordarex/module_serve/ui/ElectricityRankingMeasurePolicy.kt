/*
 * Measures and places the ConstraintLayout children. Reading contentTracker and
 * remeasureRequesterState inside measure means a change to either state invalidates this
 * measurement. The Measurer then solves the constraint set to get the layout size, and the
 * placement block positions the children from that solution.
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

internal class ElectricityRankingMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Trigger a remeasure when content recomposes.
        contentTracker.value
        // Must run before performLayout, because the placements that performLayout applies come
        // from this solve.
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )
        // Read so that a remeasure request invalidates this measurement.
        remeasureRequesterState.value
        // The reported size is exactly the width and height returned by performMeasure.
        return layout(layoutSize.width, layoutSize.height) { with(measurer) { this@layout.performLayout(measurables) } }
    }
}
