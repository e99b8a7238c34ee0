/*
 * Measures and places the children of a constraint layout by delegating both steps to the
 * measurer, using the given constraint set and optimization level. Reading two states makes
 * changes to them trigger measurement again.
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

internal class ACSlideTemperatureMeasurePolicy(
    private val contentTracker: MutableState<Unit>, private val measurer: Measurer, private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The value is unused; reading it only subscribes measurement to content changes.
        contentTracker.value
        // Returns the layout size computed from the incoming constraints and the layout direction.
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
        // Read the state so that a change to it triggers a new measure.
        remeasureRequesterState.value

        // Placement runs later, through performLayout, inside the placement scope.
        return layout(size.width, size.height) { with(measurer) { this@layout.performLayout(measurables) } }
    }
}
