/*
 * Placement block that IdentityDialogMeasurePolicy passes to layout; it places the measured
 * children during the placement step.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class IdentityDialogPlacement(
	val measurer: Measurer,
	val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
	override fun invoke(scope: Placeable.PlacementScope) {
		// The Measurer is the receiver here because performLayout is called with it in scope, on
		// the given PlacementScope.
		with(measurer) {
			scope.performLayout(measurables)
		}
	}
}
