/*
 * Toggles the remeasure flag, so that the measure policy reading it runs again, and flags the
 * inline constraint set as dirty.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequestAction(
    private val remeasureRequester: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        remeasureRequester.value = !remeasureRequester.value
        constraintSet.knownDirty = true
    }
}
