/*
 * Measure policy for the dialog's constraint layout: Measurer solves the constraint set against
 * the incoming constraints, and ConstraintPlacement positions the children afterwards. Both state
 * reads below discard their values on purpose. They subscribe this measure pass to contentTracker
 * and remeasureRequesterState, so writes from ConstraintLayoutContent and RemeasureAction cause a
 * re-measure.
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

internal class ConstraintMeasure(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        contentTracker.value
        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read only to register a dependency. Each flip made by RemeasureAction invalidates this
        // measurement.
        remeasureRequesterState.value
        return layout(
            measureResult.width,
            measureResult.height,
            placementBlock = ConstraintPlacement(measurer, measurables)
        )
    }
}
