/*
 * Toggles a boolean state so readers of it remeasure, and marks the inline constraint set dirty so
 * it is rebuilt on the next measure.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class TimeDialogRemeasure (
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet : ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
