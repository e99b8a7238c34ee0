/*
 * Forces a remeasure: flipping the flag changes its value in either direction, which wakes
 * ListItemMeasurePolicy, and knownDirty tells constraintSet that its constraints must be applied
 * again.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ListItemRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : ()->Unit{

    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
