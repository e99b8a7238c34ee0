/*
 * Forces the inline constraint layout to measure again.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class AccountManngerRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        // Flipping the boolean changes the state that the measure policy reads, which invalidates
        // measurement. Marking the set dirty makes it rebuild its constraints.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
