/*
 * Measure policy for the constraint layout. It reads contentTracker, has the Measurer solve the
 * inline constraint set against the incoming constraints and layout direction, reads the remeasure
 * requester, and then lays out at the solved size. Placement is handed to
 * OTAUpdataLayoutPlacement. Because of the two state reads, writes from OTAUpdataLayoutContent and
 * OTAUpdataLayoutRemeasure can trigger this measurement again.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class OTAUpdataLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
            measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reading the states subscribes this measurement to content and remeasure requests
        contentTracker.value
        // The IntSize returned by performMeasure becomes this layout's width and height;
        // optimizationLevel is passed through to the solver unchanged.
        val size: IntSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, optimizationLevel
        )
        remeasureRequesterState.value
        // Placement runs later, in the placement phase, with the same measurables and with the
        // Measurer holding the results of this measurement.
        return layout(
            size.width,
            size.height,
            placementBlock = OTAUpdataLayoutPlacement(measurer, measurables)
        )
    }
}
