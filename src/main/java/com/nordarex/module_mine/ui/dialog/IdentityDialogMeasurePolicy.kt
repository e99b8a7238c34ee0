package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class IdentityDialogMeasurePolicy(
	val contentTracker: MutableState<Unit>,
	val measurer: Measurer,
	val constraintSet: ConstraintSetForInlineDsl,
	val optimizationLevel: Int,
	val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints
	): MeasureResult {
		// Read measurement trigger state so we can notify compose we want to be remeasured.
		contentTracker.value // Read
		// Reading contentTracker subscribes this measure to content changes. Reading
		// remeasureRequesterState subscribes it to IdentityDialogRemeasure toggles.
		val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
		// Read measurement trigger state so we can notify compose we want to be remeasured.
		remeasureRequesterState.value // Read
		// No alignment lines are exposed. Placement is deferred to IdentityDialogPlacement.
		return layout(layoutSize.width, layoutSize.height, emptyMap(), IdentityDialogPlacement(measurer, measurables))
	}
}
