/*
 * Requests a new measure pass. Flipping the boolean (false to true, or true to false) changes the
 * state ConstraintMeasurePolicy reads, and knownDirty marks the constraint set as changed.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintRemeasure(
    private val `$remeasureRequesterState`: MutableState<Boolean>,
    private val `$constraintSet`: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        `$remeasureRequesterState`.value = !`$remeasureRequesterState`.value
        `$constraintSet`.knownDirty = true
    }
}
