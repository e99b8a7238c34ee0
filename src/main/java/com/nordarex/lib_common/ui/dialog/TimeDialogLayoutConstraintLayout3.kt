/*
 * Callback that forces the layout to remeasure and marks its constraint set for rebuilding.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class TimeDialogLayoutConstraintLayout3(private val remeasureRequesterState: MutableState<Boolean>,
                                                private val constraintSet: ConstraintSetForInlineDsl,
): Function0<Unit> {
    override fun invoke() {
        // Negating the Boolean always changes its value, so readers in measure are invalidated
        // whatever the value was before.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
