/*
 * Requests a fresh layout pass by toggling the remeasure flag shared with the measure policy and
 * marking the constraint set dirty.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class IdentityDialogLayoutRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping the flag forces the layout to measure again
        remeasureRequesterState.value = !remeasureRequesterState.value
        // The next measure then treats the constraint set as changed.
        constraintSet.knownDirty = true
    }
}
