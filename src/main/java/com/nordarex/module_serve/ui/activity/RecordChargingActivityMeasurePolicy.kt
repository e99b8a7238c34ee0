/*
 * Measures and places constraint layout children by delegating both steps to a shared Measurer.
 * The measure pass reads contentTracker and remeasureRequesterState only to subscribe to them, so
 * a content recomposition or a remeasure request runs measure again. Placement then reuses the
 * results that performMeasure stored in the measurer.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class RecordChargingActivityMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Read so that content changes trigger a new measure pass.
        val contentTracker: MutableState<Unit> = contentTracker
        // The value is discarded; only the read matters.
        contentTracker.value
        val measurer: Measurer = measurer
        val constraints: Constraints = constraints
        val layoutDirection: LayoutDirection = layoutDirection
        val constraintSet: ConstraintSetForInlineDsl = constraintSet
        val measurables: List<Measurable> = measurables
        val optimizationLevel: Int = optimizationLevel
        // Solves the constraint set against the incoming constraints and stores each child's
        // result in the measurer.
        val placementSize: IntSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
        // Read so that a remeasure request triggers a new measure pass.
        val remeasureRequesterState: MutableState<Boolean> = remeasureRequesterState
        remeasureRequesterState.value
        return layout(placementSize.width, placementSize.height) {
            // This must follow performMeasure in the same pass, since placement uses what it
            // stored.
            with(measurer) { this@layout.performLayout(measurables) }
        }
    }
}
