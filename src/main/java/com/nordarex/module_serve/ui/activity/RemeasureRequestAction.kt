/*
 * Callback that forces the ConstraintLayout to measure again.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class RemeasureRequestAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping rather than setting true makes every call a real change that the measure policy
        // sees.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the constraints as changed so they are applied again on the next measure.
        constraintSet.knownDirty = true
    }
}
