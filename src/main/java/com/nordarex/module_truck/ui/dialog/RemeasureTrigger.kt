/*
 * Forces a new measure pass: flipping the Boolean changes state that ConstraintMeasurePolicy
 * reads, and knownDirty flags the constraint set as changed.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureTrigger(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
