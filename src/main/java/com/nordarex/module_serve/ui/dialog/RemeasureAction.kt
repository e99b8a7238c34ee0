/*
 * Requests a new layout: it flips the boolean that ConstraintMeasure reads and marks the
 * constraint set dirty.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.run {
            // Toggling guarantees the value differs on every call, so each call notifies observers
            // even though the boolean carries no meaning of its own.
            value = !value
        }
        constraintSet.knownDirty = true
    }
}
