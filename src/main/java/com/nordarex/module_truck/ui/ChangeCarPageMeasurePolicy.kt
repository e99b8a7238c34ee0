/*
 * Measures and places the children using a ConstraintLayout measurer and an inline constraint set.
 * Measuring reads two shared states, so a write to either one makes it run again. The measurer
 * computes the size first, and its layout step then places the children.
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

internal class ChangeCarPageMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read so that measuring runs again when the content recomposes
        contentTracker.value
        // The measurer solves the constraint set against the incoming constraints and returns the
        // container size.
        val size = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, optimizationLevel
        )
        // Only the read matters: it lets the measurer's requester force a new measure.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            // performLayout uses the positions worked out in performMeasure, so it must come after
            // that call.
            with(measurer) { this@layout.performLayout(measurables) }
        }
    }
}
