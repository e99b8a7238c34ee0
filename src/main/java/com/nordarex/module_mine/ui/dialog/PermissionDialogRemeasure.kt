/*
 * Forces a new constraint solve. Flipping the flag invalidates measurement that reads it, and
 * knownDirty marks the constraint set to be rebuilt.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class PermissionDialogRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
