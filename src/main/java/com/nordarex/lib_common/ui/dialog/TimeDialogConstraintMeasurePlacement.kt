/*
 * Places every measurable at the position the measurer solved during performMeasure; the measure
 * policy supplies it as its layout's placement block.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class TimeDialogConstraintMeasurePlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
