/*
 * Measures and places the children through a constraint layout Measurer. measure reads
 * contentTracker and remeasureRequesterState, so a change to either invalidates measurement. It
 * asks the measurer for a size from the incoming constraints and the inline constraint set, then
 * places the children with performLayout inside that size.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer:  Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // read to observe content recompositions
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // read to observe remeasure requests
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            // Placement uses what performMeasure solved above, so the two calls must keep this
            // order.
            with(measurer) { this@layout.performLayout(measurables) }
        }
    }
}
