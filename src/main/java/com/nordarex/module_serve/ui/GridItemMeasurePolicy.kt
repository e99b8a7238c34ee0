package com.nordarex.module_serve.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * Measure policy for one grid item. Both state reads below register it, so a write to either
 * reruns measure.
 */
private class GridItemMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // trackRead contentTracker is read to make sure recompositions causes new
        // measurements to take place.
        contentTracker.value
        val size = with(measurer) {
            // Measure the children against the inline constraint set; GridItemPlacement
            // then places them.
            performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
        }
        // Read remeasureRequesterState to make sure this layout pass is doing full re-measure, i.e. the
        // one triggered by a state change.
        remeasureRequesterState.value
        // The item takes the width and height the measurer solved within the incoming constraints,
        // and placement is deferred to GridItemPlacement.
        return layout(size.width, size.height, placementBlock = GridItemPlacement(measurer, measurables))
    }
}
