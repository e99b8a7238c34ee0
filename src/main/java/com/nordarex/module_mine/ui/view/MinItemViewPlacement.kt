/*
 * Placement lambda holding a Measurer and its measured children; when invoked in a placement
 * scope, it lets the Measurer place those children by the solved constraints.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**按约束测量结果摆放子项*/
private class MinItemViewPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
