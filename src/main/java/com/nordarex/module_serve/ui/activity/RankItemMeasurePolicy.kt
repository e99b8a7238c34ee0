/*
 * Measures and places the children of a ConstraintLayout by delegating to a Measurer. It reads two
 * states during measure so that new content or a remeasure request triggers a new measure and
 * layout.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

private class RankItemMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The read is only there to subscribe measurement to content recompositions.
        contentTracker.value
        val size =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )
        // Subscribes to the toggle flipped by RemeasureRequestAction; the value itself is unused.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            // Places the children at the positions worked out by performMeasure, so it must run
            // after that call.
            with(measurer) { this@layout.performLayout(measurables) }
        }
    }
}
