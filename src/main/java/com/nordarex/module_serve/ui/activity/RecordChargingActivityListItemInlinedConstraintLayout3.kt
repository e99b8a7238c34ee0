/*
 * Forces the constraint layout to remeasure: flipping the Boolean in the state invalidates its
 * readers, and the dirty flag makes the constraint set rebuild. The state must already hold a
 * Boolean, or the cast fails.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RecordChargingActivityListItemInlinedConstraintLayout3(
    private val remeasureRequesterState: MutableState<Any?>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override operator fun invoke() {
        remeasureRequesterState.value = !(remeasureRequesterState.value as Boolean)
        constraintSet.knownDirty = true
    }
}
