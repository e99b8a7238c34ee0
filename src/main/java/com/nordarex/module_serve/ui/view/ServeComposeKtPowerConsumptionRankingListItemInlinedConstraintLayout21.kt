/*
 * Places children when invoked with a placement scope by having the given Measurer run
 * performLayout on the given measurables, and it keeps no state of its own.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ServeComposeKtPowerConsumptionRankingListItemInlinedConstraintLayout21(private val measurer : Measurer,private val measurables : List<Measurable>)  : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
