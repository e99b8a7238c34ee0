/*
 * Places the layout's children during the placement phase, using the positions the measurer
 * computed.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class SettingPageLayoutPlacement(
    val measurer: Measurer,
    val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * performLayout relies on an earlier performMeasure call on this measurer with the same
     * measurables.
     */
    override fun invoke(p1: Placeable.PlacementScope) {
        //布局所有Item view
        with(measurer) { p1.performLayout(measurables) }
    }
}
