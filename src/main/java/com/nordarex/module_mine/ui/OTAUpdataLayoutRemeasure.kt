/*
 * Remeasure request that flips a boolean state and marks the constraint set as knownDirty, so the
 * measure policy reading that state runs again.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class OTAUpdataLayoutRemeasure (
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // The value alternates on each call, false to true and then back to false, so each request
        // is a real change.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
