/*
 * A placement lambda that runs the measurer's performLayout on the stored measurables inside
 * whatever placement scope it is given.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable

internal class TobeUpgradedItemMeasureLayout(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
