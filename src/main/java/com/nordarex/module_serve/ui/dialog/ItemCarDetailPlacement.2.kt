/*
 * Places the measured children by handing the placement scope to the Measurer, which applies the
 * positions worked out in the preceding performMeasure call.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

public class ItemCarDetailPlacement(private val measurer: Measurer,private val measurables: List<Measurable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables)
    }
}
