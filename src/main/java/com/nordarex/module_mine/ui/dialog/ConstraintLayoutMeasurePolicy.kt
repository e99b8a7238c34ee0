/*
 * Measures the children with a Measurer, using a fixed constraint set and optimization level, and
 * sizes the layout to the result. Placement goes through a PlacementBlock built from the same
 * measurer and measurables. Measurement is tied to two states, so writing either one, such as
 * through ConstraintLayoutRemeasureAction, triggers a new measure.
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

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reading the states subscribes this measurement to their changes
        contentTracker.value
        // The returned size becomes this layout's width and height as it stands.
        val layoutSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel,
        )
        // Only the read matters, since the value is discarded, so a flip either way requests
        // remeasurement.
        remeasureRequesterState.value
        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            placementBlock = PlacementBlock(measurer, measurables),
        )
    }

}
