/*
 * Callback that flips a boolean state and marks the inline constraint set dirty. Any reader of
 * that state is invalidated, so the layout is remeasured with rebuilt constraints.
 */
package com.nordarex.module_serve.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class FleetFragmentTravelViewInlinedConstraintLayout3(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        toggle()
    }

    private fun toggle() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
