/*
 * Measures the children with the ConstraintLayout Measurer against the inline-DSL constraint set,
 * then places them through the measurer's performLayout. Reading contentTracker and
 * remeasureRequesterState inside measure registers both as dependencies. A write to either one, by
 * ConstraintLayoutContent or by RemeasureTrigger, therefore makes this layout measure again.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintMeasurePolicy(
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
        // The value is read only so that the measure pass observes this state; the result is
        // discarded.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read for observation as well; RemeasureTrigger flips this Boolean to request a new
        // measure.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { this@layout.performLayout(measurables) }
        }
    }
}
