/*
 * Requests a remeasure by flipping the boolean state, so every call writes a new value
 * (false→true→false), and marks the inline constraint set dirty.
 */
package com.nordarex.module_msg.ui

private class MsgRemeasureAction(
    private val remeasureRequesterState: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl
) : () -> kotlin.Unit
{
    override fun invoke() {
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        constraintSet.knownDirty = true
    }
}
