/*
 * When invoked, it asks the measure policy reading the shared flag to measure again and marks the
 * constraint set dirty.
 */
package com.nordarex.module_serve.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintLayoutRemeasureRequest (
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
    ) : () -> Unit {
    override fun invoke() = requestRemeasure()

    private fun requestRemeasure() {
        // The flag is flipped rather than set, so every call changes the state, even when calls
        // repeat.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
