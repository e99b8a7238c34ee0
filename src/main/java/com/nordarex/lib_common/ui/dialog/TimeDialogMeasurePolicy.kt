/*
 * Measures the children through the measurer, using the given constraint set and optimization
 * level, and reports the resulting size as the layout size. Positioning is deferred to a placement
 * block, which has the measurer place the same measurables it just measured.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class TimeDialogMeasurePolicy(
	private val contentTracker:MutableState<Unit?>, private val measurer:Measurer,
	private val constraintSet:ConstraintSetForInlineDsl,
	private val optimizationLevel:Int,
	private val remeasureRequesterState:MutableState<Boolean>
):MeasurePolicy {
	override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
		// The value is read but not used, so the measure pass records this state and reruns when
		// it changes.
		contentTracker.value
		val size:IntSize = measurer.performMeasure(
			constraints,
			layoutDirection,
			constraintSet,
			measurables,
			optimizationLevel
		)
		// read so that a remeasure request triggers a new measure pass
		remeasureRequesterState.value
		return layout(
			size.width,
			size.height,
			placementBlock = TimeDialogPlacement(measurer, measurables)
		)
	}
}
