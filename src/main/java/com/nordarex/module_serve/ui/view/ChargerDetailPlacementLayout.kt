/*
 * Placement block that calls the measurer's performLayout extension inside the given
 * PlacementScope, on the measurables captured at construction.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ChargerDetailPlacementLayout(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
