/*
 * Measures the layout by handing the constraints, layout direction, constraint set, children and
 * optimization level to the Measurer. It then sizes the layout to the returned width and height,
 * and placement is delegated to ConstraintLayoutPlacement.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Any>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    @Suppress("UNUSED_EXPRESSION")
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read only for the subscription: it makes measurement depend on the state that
        // ConstraintLayoutContent writes.
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
        // Also read only to subscribe, so when ConstraintLayoutRemeasure flips this flag,
        // measurement runs again.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            ConstraintLayoutPlacement(measurer, measurables)(this)
        }
    }
}
