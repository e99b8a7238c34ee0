/*
 * Placement block that lays out the measured children at the positions the measurer solved during
 * the matching measure pass.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class TimeDialogLayoutConstraintLayout2Placement(private val measurer: Measurer,
                                                         private val measurables: List<Measurable>,
): Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is an extension on PlacementScope inside the measurer.
        with(measurer) { scope.performLayout(measurables) }
    }
}
