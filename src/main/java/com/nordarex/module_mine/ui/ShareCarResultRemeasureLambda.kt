/*
 * Forces a new layout pass: flipping the boolean invalidates any measure that read it, and marking
 * the constraint set dirty makes it be reapplied.
 */
package com.nordarex.module_mine.ui

import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ShareCarResultRemeasureLambda(
    private val remeasureRequesterState: androidx.compose.runtime.MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
