/*
 * Requests a new measure of the constraint layout by flipping a boolean state. It also marks the
 * constraint set as dirty.
 */
package com.nordarex.module_msg.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class MsgContentLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Negating the value guarantees it differs from the previous one, so the measure policy
        // reading it is invalidated.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
