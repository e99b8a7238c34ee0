/*
 * Measure policy for the total-charge ConstraintLayout. It has the Measurer solve the constraint
 * set against the incoming constraints, sizes the layout to that result, and places the children
 * from the Measurer's solution. Its state reads connect it to the writes in TotalChargeItemLayout
 * and RemeasureRequestLambda.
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

internal class TotalChargeItemMeasurePolicy(private val contentTracker: MutableState<Unit>, private val measurer: Measurer, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Boolean>):
        MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reading these states makes measuring follow content changes and remeasure requests
        contentTracker.value
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet,
                measurables, optimizationLevel)
        remeasureRequesterState.value
        // performLayout runs in the placement block after performMeasure, because it places the
        // children at the positions that measure has just computed.
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables) }
        }
    }
}
