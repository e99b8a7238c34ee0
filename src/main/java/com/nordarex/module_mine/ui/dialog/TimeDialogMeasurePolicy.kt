/*
 * Measures the dialog's constraint layout by passing the constraints, layout direction, inline
 * constraint set, children and optimization level to the Measurer. It then sizes the layout to the
 * returned width and height and leaves child placement to TimeDialogPlacement.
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

/**
 * 测量规则
 */
internal class TimeDialogMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
): MeasurePolicy {
    @Override
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // This value is read only to subscribe, so a content recomposition that writes the tracker
        // forces this measure to run again.
        contentTracker.value
        val performMeasure = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // This value is also read only to subscribe: when TimeDialogRemeasure flips the flag, this
        // measure runs again.
        remeasureRequesterState.value
        return layout(
            performMeasure.width,
            performMeasure.height,
            placementBlock = TimeDialogPlacement(measurer, measurables)
        )
    }
}
