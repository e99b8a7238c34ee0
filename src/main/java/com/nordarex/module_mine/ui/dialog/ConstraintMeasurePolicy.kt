/*
 * Measures and places ConstraintLayout children through a Measurer: it solves the constraint set
 * within the incoming constraints, lays out at the returned size, and places children from that
 * solve.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintMeasurePolicy constructor(private val contentTracker: MutableState<Unit>, private val measurer: Measurer, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Boolean>) :
        MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ):MeasureResult{
        // Reading both states, though the values go unused, makes Compose rerun measure when
        // either one is written.
        val contentTrackerValue = contentTracker.value
        val (width,height) = with(measurer) {
            performMeasure(constraints, layoutDirection,constraintSet,measurables,optimizationLevel)
        }
        val remeasureRequester = remeasureRequesterState.value
        // Placement uses the positions computed by performMeasure, so it must follow that call.
        return layout(width,height){
            with(measurer){
                placeChildren(measurables)
            }
        }
    }
}
