/*
 * Requests a remeasure: it flips the requester flag, then marks the constraint set knownDirty.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RecordChargingDetialActivityContentLayoutConstraintLayout3(
    val `$remeasureRequesterState`: MutableState<Boolean>,
    val `$constraintSet`: ConstraintSetForInlineDsl,
) : () -> Unit {
    override operator fun invoke() {
        // Flipping, rather than assigning true, yields a changed value even on repeated calls.
        this.`$remeasureRequesterState`.value = this.`$remeasureRequesterState`.value.not()
        `$constraintSet`.knownDirty = true
    }
}
