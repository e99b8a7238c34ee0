/*
 * Measures and places the card's children through the ConstraintLayout Measurer with the
 * inline-DSL constraint set. Because measure reads contentTracker and remeasureRequesterState,
 * writing either of them triggers a new measurement.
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

private class ACFeaturesCardMeasurePolicy(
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
        contentTracker.value // 在此处读取，以便内容重组后重新测量
        // performMeasure solves the set against the incoming constraints and layout direction, and
        // it returns the container size passed to layout.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        remeasureRequesterState.value // 在此处读取，以便在需要时重新测量
        return layout(layoutSize.width, layoutSize.height) {
            // Placement uses the positions the measurer has just solved, so it has to follow
            // performMeasure within the same pass.
            with(measurer) { this@layout.performLayout(measurables) }
        }
    }
}
