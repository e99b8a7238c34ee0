/*
 * Measures the time-range ConstraintLayout by delegating to the measurer with the inline
 * constraint set and optimization level. It reports the solved width and height, and leaves
 * placement to TimeDialogConstraintMeasurePlacement.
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

internal class TimeDialogConstraintMeasurePolicy(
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
        // Reading the tracker subscribes measurement to the writes each content pass makes.
        contentTracker.value
        val performMeasure = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel)
        // Read only to subscribe: TimeDialogConstraintRemeasure flips this flag, forcing another
        // measure.
        remeasureRequesterState.value
        val mainWidth = performMeasure.width
        val mainHeight = performMeasure.height
        return layout(
            mainWidth,
            mainHeight,
            placementBlock = TimeDialogConstraintMeasurePlacement(measurer,
                measurables))
    }
}
