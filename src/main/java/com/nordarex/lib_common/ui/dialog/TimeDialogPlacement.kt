/*
 * Placement block that hands positioning of the children to the measurer, which uses the layout it
 * computed in the preceding measure pass.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class TimeDialogPlacement(
	private val measurer:Measurer,
	private val measurables:List<Measurable>
):Function1<Placeable.PlacementScope,Unit> {
	override fun invoke(scope: Placeable.PlacementScope) {
		with(measurer) { scope.performLayout(measurables) }
	}
}
