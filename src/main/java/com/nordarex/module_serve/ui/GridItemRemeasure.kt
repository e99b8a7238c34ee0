package com.nordarex.module_serve.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * The flipped boolean carries no meaning. Only the write matters, because it invalidates measure.
 */
private class GridItemRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Toggling this state, which the measure policy reads, makes the whole layout
        // run its measurement step again.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Flags the inline set as changed so the next measure uses the new helpers.
        constraintSet.knownDirty = true
    }
}
