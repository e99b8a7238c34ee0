/*
 * Measures a ConstraintLayout by passing the constraints, layout direction, inline constraint set
 * and optimization level to the measurer. The result's width and height become the layout size.
 * Placement is handed to ConstraintLayoutPlacement. The two states read here are what let content
 * changes and remeasure requests trigger a new measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>, private val measurer: Measurer, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, // State used to request a remeasure later
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // both states are read so that writing them leads to a new measure pass
        contentTracker.value
        // The measurer keeps the results of this pass, and the placement block later relies on
        // them.
        val measureResult = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, optimizationLevel
        )
        remeasureRequesterState.value
        // Placement runs in a later phase with the same measurables list that was measured here.
        return layout(
            measureResult.width,
            measureResult.height,
            placementBlock = ConstraintLayoutPlacement(measurer, measurables)
        )
    }
}
