/*
 * Placement lambda that puts one measured placeable at the start-top origin; placeRelative mirrors
 * x in right-to-left layouts.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.ui.layout.Placeable

internal class ContentPlacement(private val contentPlaceable: Placeable) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) { contentPlaceable.placeRelative(0, 0) }
    }
}
