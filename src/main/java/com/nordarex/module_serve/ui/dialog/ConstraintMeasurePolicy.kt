/*
 * Measures and places the children of a constraint layout by handing them to a Measurer with a
 * fixed constraint set and optimization level. The two otherwise unused state reads in measure
 * register this pass with Compose snapshot tracking. A change to either state therefore reruns
 * measurement.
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

internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Int>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read only to subscribe this measure pass to changes of the content tracker
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            this.layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read only to subscribe this measure pass to remeasure requests
        remeasureRequesterState.value
        // The layout takes the measurer's computed size, and placement depends on the positions
        // solved by performMeasure earlier in this same pass.
        return layout(layoutSize.width, layoutSize.height) { with(measurer) { this@layout.performLayout(measurables) } }
    }
}
