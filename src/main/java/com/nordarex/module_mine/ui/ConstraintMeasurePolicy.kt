/*
 * Measures and places the constraint layout's children through a Measurer. It reads two states
 * during measure, so a change to either one causes a remeasure.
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

internal class ConstraintMeasurePolicy(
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
        contentTracker.value // read so that content changes trigger a remeasure
        // The size comes from solving constraintSet against the incoming constraints and layout
        // direction at optimizationLevel.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read after measuring, so when RemeasureRequest flips this flag the measure pass is
        // invalidated.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            // Places the children at the positions the Measurer computed in performMeasure.
            with(measurer) { performLayout(measurables) }
        }
    }
}
