/*
 * Requests a fresh solve of the constraint set by flipping a state the measure policy reads and
 * marking the set dirty.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RecordChargingActivityRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) :()->Unit{
    override fun invoke() {
        val state: MutableState<Boolean> = remeasureRequesterState
        val value: Boolean = state.value
        // Flipping the value, rather than setting it to true, makes every call a change.
        state.value = !value
        constraintSet.knownDirty = true
    }
}
