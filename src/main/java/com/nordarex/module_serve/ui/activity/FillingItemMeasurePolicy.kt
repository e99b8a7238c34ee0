/*
 * Measures and places the ConstraintLayout children through a Measurer. It reads contentTracker
 * and remeasureRequesterState so that writes to either state invalidate this measurement. It then
 * sizes the layout with performMeasure, using the constraint set and optimization level, and
 * places children with performLayout.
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

internal class FillingItemMeasurePolicy(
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
        // This read alone records a dependency, so measure runs again when the content classes
        // write this state.
        contentTracker.value
        val size =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )
        // Same kind of dependency on the flag that FillingItemRemeasure flips.
        remeasureRequesterState.value
        // The layout takes exactly the size performMeasure returned, and the measurer places the
        // children during the placement phase.
        return layout(size.width, size.height) { with(measurer) { this@layout.performLayout(measurables) } }
    }

}
