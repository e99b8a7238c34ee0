/*
 * Placement callback in which the Measurer positions the measured children using the results of
 * its earlier performMeasure call, so placement depends on measurement having run first.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class TimeDialogPlacement(private val measurer: Measurer, private val measurables: List<Measurable>) :
    (Placeable.PlacementScope) -> Unit {
    @Override
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
