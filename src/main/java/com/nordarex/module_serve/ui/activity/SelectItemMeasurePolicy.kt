/*
 * Measures and places a constraint layout's children through a Measurer. It solves the constraint
 * set against the incoming constraints and sizes the layout to the solved width and height.
 * Reading the content tracker and the remeasure flag ties this pass to writes from
 * SelectItemContent and RemeasureToggle.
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

internal class SelectItemMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reading the states makes content changes and remeasure requests trigger a new measure
        contentTracker.value
        val performMeasure =  measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        var measureScope = this
        // This read inside measure means that a flip by RemeasureToggle runs this pass again.
        remeasureRequesterState.value
        return measureScope.layout(
            performMeasure.width,
            performMeasure.height
        ) {
            // Placement uses the solve done by performMeasure earlier in the same call.
            with(measurer) { this@layout.performLayout(measurables) }
        }
    }
}
