/*
 * Forces a new measurement: toggling the flag that TimeDialogMeasurePolicy reads invalidates
 * measure, and the constraint set is marked dirty so it counts as changed.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * 重测量
 */
internal class TimeDialogRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = (!remeasureRequesterState.value)
        constraintSet.knownDirty = true
    }
}
