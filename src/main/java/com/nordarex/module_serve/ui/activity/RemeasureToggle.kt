/*
 * Forces a constraint layout to measure again. Flipping the boolean, rather than setting it to
 * true, changes its value on every call, and the measure policy reads this state. Marking the
 * inline constraint set dirty asks for it to be rebuilt.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureToggle(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
):  () -> Unit {
    override operator fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
