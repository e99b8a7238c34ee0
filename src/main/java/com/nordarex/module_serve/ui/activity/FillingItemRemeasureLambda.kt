/*
 * Requests a fresh measure pass for the fill-in row.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * 切换重新测量状态，并标记约束集需要更新
 */
internal class FillingItemRemeasureLambda(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) :
    Function0<Unit> {
    override fun invoke() {
        // Only the change matters, not the value, because FillingItemMeasurePolicy reads this
        // flag.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
