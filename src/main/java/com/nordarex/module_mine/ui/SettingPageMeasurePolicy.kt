/*
 * Measures the constraint layout through the shared measurer and hands placement to
 * SettingPageLayoutPlacement. It reads two states, so a change to either one forces a fresh
 * measurement.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class SettingPageMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        //读取状态，使内容变化时重新测量
        contentTracker.value
        // The measurer solves constraintSet against the incoming constraints and layout direction,
        // and the size it returns becomes the layout's own size.
        measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables,
            optimizationLevel
        ).let {
            // Reading remeasureRequesterState here makes each toggle by SettingPageRemeasure
            // invalidate this measurement.
            remeasureRequesterState.value
            return layout(it.width, it.height, placementBlock = SettingPageLayoutPlacement(measurer, measurables))
        }
    }

}
