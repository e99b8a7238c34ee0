/*
 * Forces a remeasure on demand by changing a state that measurement reads and by flagging the
 * constraint set as dirty.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class ACFeaturesCardRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Toggling gives a new value on every call, which setting the value to true would not do.
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        constraintSet.knownDirty = true
    }
}
