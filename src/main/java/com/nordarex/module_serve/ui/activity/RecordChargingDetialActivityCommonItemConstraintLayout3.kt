/*
 * A callback that forces a remeasure: it negates the requester flag and sets the constraint set's
 * knownDirty flag.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RecordChargingDetialActivityCommonItemConstraintLayout3(
    val `$remeasureRequesterState`: MutableState<Boolean>,
    val `$constraintSet`: ConstraintSetForInlineDsl,
) : () -> Unit {
    override operator fun invoke() {
        // Negating gives a new value on every call (false→true→false), so readers always see a
        // change.
        this.`$remeasureRequesterState`.value = this.`$remeasureRequesterState`.value.not()
        `$constraintSet`.knownDirty = true
    }
}
