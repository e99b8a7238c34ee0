/*
 * Placement step for a constraint layout: once measuring is done, it hands the placement scope to
 * the Measurer, which positions the measurables.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintPlacement (
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : ((Placeable.PlacementScope) -> Unit) {
    override fun invoke(
        placementScope: Placeable.PlacementScope
    ) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
