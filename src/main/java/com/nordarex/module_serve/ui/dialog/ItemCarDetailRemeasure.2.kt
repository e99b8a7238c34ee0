/*
 * Requests a remeasure: flipping the state invalidates any measure that reads it, and marking the
 * set dirty forces its constraints to be reapplied.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ItemCarDetailRemeasure(
    private val remeasureRequesterState : MutableState<Any>,
    private val constraintSet : ConstraintSetForInlineDsl,
): () -> Unit{
    override fun invoke() {
        // The stored value must be a Boolean or the cast throws; negating it means the value
        // always changes.
        remeasureRequesterState.value = !(remeasureRequesterState.value as Boolean)
        constraintSet.setKnownDirty(true)
    }
}
