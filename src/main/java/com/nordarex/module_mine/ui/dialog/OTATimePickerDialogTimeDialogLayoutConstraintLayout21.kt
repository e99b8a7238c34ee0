/*
 * Places the children at the positions the measurer solved, so it must run after performMeasure on
 * the same measurer and measurables.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class OTATimePickerDialogTimeDialogLayoutConstraintLayout21(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) { with(measurer) { scope.performLayout(measurables) } }
}
