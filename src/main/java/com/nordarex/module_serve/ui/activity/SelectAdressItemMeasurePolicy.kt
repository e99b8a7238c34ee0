/*
 * Measure policy for the address row's constraint layout. It asks the Measurer for a size from the
 * incoming constraints, the layout direction and the constraint set. It then returns a layout
 * whose placement hands the same measurables back to the Measurer. Reading the two shared states
 * ties remeasuring to recomposition of the content and to explicit remeasure requests.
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

internal class SelectAdressItemMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ):MeasureResult
    {

        // This state is only read, so that composing the content, which writes it, triggers a new
        // measure.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection, constraintSet, measurables, optimizationLevel
        )
        // Read the state so that a change to it causes a remeasure.
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = ConstraintLayoutPlacement(measurer,measurables))
    }
}
