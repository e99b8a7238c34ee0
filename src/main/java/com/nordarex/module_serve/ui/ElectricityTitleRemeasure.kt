/*
 * Requests a remeasure: flipping the boolean always writes a new value, which invalidates the
 * measure that reads it, and the constraint set is marked dirty.
 */
package com.nordarex.module_serve.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ElectricityTitleRemeasure(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
