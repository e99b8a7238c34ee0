/*
 * This is the placement step of a measure policy. With the Measurer as receiver, it places the
 * captured measurables inside the given placement scope through performLayout.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class MinComposeViewKt2_1(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) :Unit = with(measurer) {
        scope.performLayout(measurables)
    }
}
