/*
 * Measures a constraint-based dialog layout by handing the incoming constraints, the children and
 * the constraint set to the Measurer. It then sizes the layout to the Measurer's result and places
 * the children through IdentityDialogLayoutPlacement. Two state reads surround the measure call,
 * so this pass is redone when the tracked content changes or when
 * IdentityDialogLayoutRemeasureAction flips the shared flag.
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

internal class IdentityDialogLayoutMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read so that a content change triggers a new measure pass
        contentTracker.value
        // The Measurer solves the constraint set against these constraints and this layout
        // direction, using the given optimization level.
        val layoutSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel,
        )
        // Read so that a remeasure request invalidates this measurement
        remeasureRequesterState.value
        // The placement block receives the same measurer and measurables, so children are placed
        // from this pass.
        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            placementBlock = IdentityDialogLayoutPlacement(measurer, measurables),
        )
    }
}
