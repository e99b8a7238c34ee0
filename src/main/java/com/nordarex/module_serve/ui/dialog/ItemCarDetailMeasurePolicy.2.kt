/*
 * Measures and places a constraint layout's children through a Measurer. performMeasure solves the
 * constraint set against the incoming constraints and returns the layout size, and performLayout
 * then places each measurable at its solved position. Because both tracker states are read inside
 * measure, changing either one triggers a new measure pass. The optimization level is passed
 * unchanged to the solver.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ItemCarDetailMeasurePolicy(
    private val contentTracker : MutableState<Any>,
    private val measurer : Measurer,
    private val constraintSet : ConstraintSetForInlineDsl,
    private val optimizationLevel : Int,
    private val remeasureRequesterState : MutableState<Any>
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        contentTracker.value // create dependency on content so we can request
        // a remeasure when content requires relayout
        val size = with(measurer) {
            // Measuring has to come first, because performLayout places children at the positions
            // this solve produces.
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )
        }
        remeasureRequesterState.value // create dependency to make sure we get
        // remeasured on external state changes
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables)
            }
        }
    }
}
