/*
 * Measure policy for the dialog's constraint layout. It hands the children and incoming
 * constraints to the shared measurer, which solves the inline constraint set, then reports the
 * resulting size. Children are placed through TimeDialogPlacement using the same measurer. Because
 * the two state holders are read inside measure, this pass is tied to them, so writes to either
 * state can make it run again.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class PictureLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequester: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read so that content changes trigger a new measurement
        contentTracker.value
        val outputSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel,
        )
        // Read so that remeasure requests trigger a new measurement
        remeasureRequester.value
        return layout(outputSize.width, outputSize.height, placementBlock = TimeDialogPlacement(measurer, measurables))
    }
}
