/*
 * Measure policy that asks the measurer to solve the constraint set against the incoming
 * constraints, sizes the layout to the result and leaves placement to the measurer.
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

internal class ItemCarDetailMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints):
      MeasureResult {
    // Read only to subscribe this measure pass to the tracker, so each write to it triggers a
    // remeasure.
    contentTracker.value

    val layoutSize = measurer.`performMeasure`(
        constraints, layoutDirection, constraintSet, measurables,
        optimizationLevel)
    // Also read only for subscription: when the remeasure callback toggles this flag, a new
    // measure pass follows.
    remeasureRequesterState.value
    return layout(layoutSize.width, layoutSize.height,
        placementBlock = ItemCarDetailPlacement(measurer, measurables))
  }
}
