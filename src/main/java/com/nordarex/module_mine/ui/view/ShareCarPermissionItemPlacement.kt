/*
 * Places the children of the share-permission row: given a placement scope, it asks the Measurer
 * to lay out the stored measurables.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ShareCarPermissionItemPlacement(
    private var measurer: Measurer,
    private var measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // 执行排列操作
        with(measurer) { placementScope.performLayout(measurables) }
    }

}
