/*
 * Measure policy for the inline ConstraintLayout: it solves the children's constraints through the
 * Measurer, sizes the layout to the result and then places the children. It reads two states so
 * that content changes and explicit remeasure requests both trigger a new measure pass.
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

internal class BottomViewInlinedConstraintLayout2(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,

) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reading the state subscribes this measurement to content changes
        contentTracker.value
        // Returns the container size solved for the incoming constraints and the layout direction.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // This value is read only to subscribe; flipping it forces a remeasure even when content
        // and constraints are unchanged.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height
        ) { with(measurer) { performLayout(measurables) } }
    }
}
