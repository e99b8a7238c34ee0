/*
 * Measures the ConstraintLayout by delegating to Measurer.performMeasure and then places the
 * children with ConstraintLayoutPlacement. It reads contentTracker and remeasureRequesterState
 * during measure, so a write to either state makes the layout measure again.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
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
        // This read is kept only to subscribe to the state, so CalibrationViewContent's write
        // triggers a remeasure.
        contentTracker.value
        var width: Int
        var height: Int
        measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel).let {
            width = it.width
            height = it.height
        }
        // RemeasureAction flips this value, and this read is what makes that flip cause a
        // remeasure.
        remeasureRequesterState.value
        // Placement reuses the same measurer, which holds the positions that performMeasure has
        // just computed.
        return this.layout(width, height, placementBlock = ConstraintLayoutPlacement(measurer, measurables))
    }

}
