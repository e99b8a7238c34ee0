/*
 * Measures and lays out the ConstraintLayout children through a Measurer. Each measure pass reads
 * contentTracker and remeasureRequesterState, so a write to either one, from the content
 * composables or from ItemCarDetailRemeasure, makes Compose measure again. The Measurer solves the
 * constraint set against the incoming constraints and returns the layout size. Placement is then
 * handed to ItemCarDetailPlacement with the same measurer and measurables.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

public class ItemCarDetailMeasurePolicy(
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
        // The value is discarded; the read only subscribes this measure to recompositions of the
        // content.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = this.layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel
        )

        // Read for the same reason: flipping this Boolean in ItemCarDetailRemeasure triggers a new
        // measure pass.
        remeasureRequesterState.value
        // Report size of layout
        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            placementBlock = ItemCarDetailPlacement(measurer, measurables)
        )
    }
}
