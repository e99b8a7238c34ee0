/*
 * Measure policy that hands measuring and placing of the children to a ConstraintLayout Measurer,
 * using the given constraint set and optimization level. performMeasure returns the container
 * size, and the placement block then calls performLayout on the same measurables.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class CarGroupListItemMeasurePolicy(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Any?>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reading this state inside measure makes Compose remeasure whenever the content tracker
        // changes.
        contentTracker.value
        val size: IntSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
        // This state is read for the same reason, so any change to it requests a new measure pass.
        remeasureRequesterState.value
        return layout(
            size.width, size.height,
            placementBlock = {
                with(measurer) { this@layout.performLayout(measurables) }
            }
        )
    }
}
