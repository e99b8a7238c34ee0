/*
 * Places the dialog's ConstraintLayout children by handing the placement scope to a Measurer.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class IdentityDialogConstraintPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        // Placement is delegated entirely to performLayout on the stored measurables within the
        // given scope.
        with(measurer) { scope.performLayout(measurables) }
    }
}
