/*
 * Forces a relayout: flipping the boolean changes state the measure policy reads, and knownDirty
 * marks the constraint set for re-evaluation.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class OTATimePickerDialogTimeDialogLayoutConstraintLayout3(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() { remeasureRequesterState.value = !remeasureRequesterState.value; constraintSet.knownDirty = true }
}
