/*
 * Measures ConstraintLayout children through a shared Measurer and hands placement to
 * PerformLayoutAction with that same Measurer and the same measurables. The measure pass reads two
 * MutableState values without using them. Compose records those reads as dependencies, so a write
 * to either state invalidates this measurement. Measurement must happen before the placement block
 * runs.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The result is discarded, but the read subscribes measurement to content changes.
        // SettingItemContent writes this state on every composition.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read in the same way, so a write to this state forces a remeasure even when no
        // measurable changed.
        remeasureRequesterState.value
        return layout(
            layoutSize.width, layoutSize.height,
            placementBlock = PerformLayoutAction(measurer, measurables)
        )
    }
}
