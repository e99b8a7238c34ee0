/*
 * Places a ConstraintLayout's children by handing the placement scope to measurer.performLayout,
 * which positions each measurable from the measurer's solved layout, so measuring must run first.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class PendingItemPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
): Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
