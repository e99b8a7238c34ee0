/*
 * Measure policy for a constraint layout. Each pass reads the content tracker and hands sizing of
 * all children to the Measurer, using the inline constraint set and the optimization level. It
 * then lays out at the returned size, with the Measurer placing each child.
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
        // using contentTracker will ensure everytime Content() gets invoked, we should also
        // remeasure the layout
        contentTracker.value
        // Solves the constraint set against the incoming constraints and returns the layout's own
        // size, which becomes the width and height below.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Reading remeasureRequesterState makes a remeasure request run the measurement again
        remeasureRequesterState.value
        // performLayout places the same measurables using the results of the performMeasure call
        // above.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { this@layout.performLayout(measurables) }
        }
    }
}
