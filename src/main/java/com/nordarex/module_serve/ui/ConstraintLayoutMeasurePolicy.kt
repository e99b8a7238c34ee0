/*
 * Measures and places the layout's children through a shared Measurer, following the given
 * constraint set and optimization level. It reads two states: the content tracker, which content
 * writes, and the remeasure flag, which the remeasure request toggles. Changing either one makes
 * this policy measure again.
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

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        contentTracker.value // just a read that will invoke recompose when needed
        // The Measurer resolves the constraint set against the incoming constraints and measures
        // every child, returning the size this layout reports.
        val measureSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet,
            measurables, optimizationLevel
        )
        remeasureRequesterState.value // attach this state so that we can recompose from the Measurer
        return layout(measureSize.width, measureSize.height) {
            // Placement uses the positions the Measurer worked out in performMeasure, so it relies
            // on that call running first.
            with(measurer) { performLayout(measurables) }
        }
    }
}
