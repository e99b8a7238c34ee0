/*
 * Measures and places the layout's children by passing the inline constraint set and the
 * measurables to the Measurer. The measure pass reads two states, contentTracker and
 * remeasureRequesterState. A write to either one, from MsgContentLayoutContent or
 * MsgContentLayoutRemeasure, can therefore start a new measure. The size the Measurer returns
 * becomes the layout size, and the Measurer also places the children.
 */
package com.nordarex.module_msg.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class MsgContentLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The value is unused, but reading it inside measure subscribes this pass to writes made
        // during composition.
        contentTracker.value // read
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read for the same subscription effect, so that a toggle from MsgContentLayoutRemeasure
        // makes this run again.
        remeasureRequesterState.value // read
        return layout(size.width, size.height) {
            // Placement reuses the results of performMeasure above, so it must follow that call.
            with(measurer) { performLayout(measurables) }
        }
    }
}
