/*
 * Measure policy for a list item's ConstraintLayout. It hands the measurables and incoming
 * constraints to the shared Measurer, which solves constraintSet at the given optimization level;
 * the children are then placed through ListItemPlacement. Reading contentTracker and
 * remeasureRequesterState inside measure subscribes this pass to both, so a content write or a
 * ListItemRemeasure toggle triggers a new measure.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ListItemMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel:Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read to subscribe to content and remeasure changes
        contentTracker.value
        val (width, height) = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, optimizationLevel
        )
        // The value is unused; the read alone registers the dependency.
        remeasureRequesterState.value
        return layout(width, height, placementBlock = ListItemPlacement(measurer,measurables))
    }
}
