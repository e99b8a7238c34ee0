/*
 * Forces the constraint layout to measure again whenever it is invoked.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class SettingPageRemeasure(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : kotlin.jvm.functions.Function0<Unit> {
    /**
     * Flipping the flag always changes its value, so readers such as the measure policy are
     * invalidated. Setting knownDirty marks the constraint set as changed for the next
     * measurement.
     */
    override fun invoke() {
        //状态改变，调用重绘
        remeasureRequesterState.value = !remeasureRequesterState.value
        //标记为脏数据
        constraintSet.knownDirty = true
    }
}
