/*
 * Measures the truck page constraint layout. It reads the content tracker and the remeasure flag
 * so that changes to either trigger a new measure. It asks the Measurer for the layout size from
 * the constraint set, then hands placement to TruckPageConstraintLayout2Placement with the same
 * measurer and measurables.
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

internal class TruckPageConstraintLayout2(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>

) : MeasurePolicy
{
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // read only so that measuring follows changes of the state
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection,
            constraintSet, measurables, optimizationLevel
        )
        // Read only to subscribe: TruckPageConstraintLayout3 toggles this flag to force another
        // measure.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height, placementBlock = TruckPageConstraintLayout2Placement(
            measurer,
            measurables
        ))
    }

}
