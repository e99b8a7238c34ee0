/*
 * Forces the ConstraintLayout to measure again and marks its inline constraint set as dirty.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
): Function0<Unit> {

    override fun invoke() {
        val remeasureRequesterState = remeasureRequesterState
        // Negating the value means each call differs from the previous one, so the read in measure
        // always registers a change.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the constraint set so that it is treated as needing a rebuild on the next measure.
        constraintSet.knownDirty = true
    }

}
