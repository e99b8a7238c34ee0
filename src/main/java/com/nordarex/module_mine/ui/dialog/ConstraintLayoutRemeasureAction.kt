/*
 * When called as a plain function, this asks for a new measure of the layout and flags its
 * constraint set as dirty.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintLayoutRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {

    override fun invoke() {
        toggleRemeasure()
    }

    /**
     * Negating the current value makes every call write a value different from the last one.
     */
    private fun toggleRemeasure() {
        // Request remeasurement
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Mark the ConstraintSet as dirty
        constraintSet.knownDirty = true
    }

}
