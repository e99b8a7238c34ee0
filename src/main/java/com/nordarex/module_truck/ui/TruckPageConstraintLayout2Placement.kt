/*
 * Places the children by running the Measurer's performLayout on the measurables from the
 * preceding measure, inside the given placement scope.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class TruckPageConstraintLayout2Placement(
    val measurer: Measurer,
    val measurables: List<Measurable>

) : Function1<Placeable.PlacementScope, Unit>
{
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }

}
