/*
 * Measure policy for the date-range ConstraintLayout. It reads two states so that changes to
 * either trigger a remeasure. It lets the measurer solve the constraint set for the incoming
 * constraints and reports that size. Placement is deferred to a block that shares the same
 * measurer and measurables.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

private class TimeDialogLayoutConstraintLayout2(private val contentTracker: MutableState<Unit>,
                                                private val measurer: Measurer,
                                                private val constraintSet: ConstraintSetForInlineDsl,
                                                private val optimizationLevel: Int,
                                                private val remeasureRequesterState: MutableState<Boolean>,
): MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>,
                                      constraints: Constraints): MeasureResult {
        // The value is discarded. The read is there so that Compose tracks it during measure and
        // remeasures when contentTracker is written.
        contentTracker.value
        // The measurer solves the constraints for these measurables and returns the chosen width
        // and height.
        val performMeasure: IntSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel)
        // This is another tracked read. TimeDialogLayoutConstraintLayout3 flips this Boolean to
        // force a fresh measure.
        remeasureRequesterState.value
        // Placement reuses this measurer and these measurables, so positions come from the solve
        // just done.
        return layout(
            width = performMeasure.width,
            height = performMeasure.height,
            placementBlock = TimeDialogLayoutConstraintLayout2Placement(measurer,
                measurables),
        )
    }
}
