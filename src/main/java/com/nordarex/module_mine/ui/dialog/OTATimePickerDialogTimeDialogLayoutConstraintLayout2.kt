/*
 * Measures the dialog's ConstraintLayout: performMeasure solves constraintSet against the children
 * for the incoming constraints, layout takes the solved size, and placement is handed to
 * OTATimePickerDialogTimeDialogLayoutConstraintLayout21 with the same measurer and measurables.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class OTATimePickerDialogTimeDialogLayoutConstraintLayout2(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Read only to subscribe: content recomposition writes this state, which invalidates and
        // reruns measure.
        contentTracker.value
        with(measurer) { val size = performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
            // The same subscription for the flag toggled by Layout3, so flipping it forces a new
            // measure pass.
            remeasureRequesterState.value
            return layout(size.width, size.height, placementBlock = OTATimePickerDialogTimeDialogLayoutConstraintLayout21(measurer, measurables)) } }
}
