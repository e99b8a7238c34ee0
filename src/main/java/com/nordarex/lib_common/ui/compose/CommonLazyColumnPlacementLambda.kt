/*
 * Placement step of a custom layout. With the constraint measurer as receiver, it places the given
 * measurables inside the placement scope through performLayout.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class CommonLazyColumnPlacementLambda(
    val measurer: Measurer,
    val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables)
        }
    }
}
