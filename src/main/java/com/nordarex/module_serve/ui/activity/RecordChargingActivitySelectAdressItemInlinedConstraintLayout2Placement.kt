/*
 * Places the children by passing the given measurables to the Measurer's performLayout, which
 * positions each placeable from the constraint solution the Measurer holds.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class RecordChargingActivitySelectAdressItemInlinedConstraintLayout2Placement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
