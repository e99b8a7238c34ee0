/*
 * Measures and places the children of the account screen's ConstraintLayout by delegating to a
 * shared Measurer that uses an inline-DSL constraint set. Reading contentTracker and
 * remeasureRequesterState inside measure subscribes the pass to both. As a result, content
 * rewrites and remeasure requests each trigger a new measurement.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class AccountManngerConstraintMeasurePolicy(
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
        // Reading the states subscribes this measurement to content and remeasure changes
        contentTracker.value
        // Solves the constraints for the incoming bounds and layout direction, and returns the
        // overall size passed to layout below.
        val size =
            this@AccountManngerConstraintMeasurePolicy.measurer.performMeasure(
                constraints,
                this.layoutDirection,
                this@AccountManngerConstraintMeasurePolicy.constraintSet,
                measurables,
                this@AccountManngerConstraintMeasurePolicy.optimizationLevel
            )
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(this@AccountManngerConstraintMeasurePolicy.measurer) {
                // Placement reuses the positions computed by performMeasure, so it has to run
                // after that call on the same measurer.
                performLayout(measurables)
            }
        }
    }
}
