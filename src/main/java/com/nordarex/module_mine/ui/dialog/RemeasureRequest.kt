/*
 * Callable that requests a ConstraintLayout remeasure by invalidating a boolean state and flagging
 * the inline constraint set as dirty.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * 重新测量请求生成器
 *
 * @property remeasureRequesterState 重新测量状态的可变状态
 * @property constraintSet 约束集，用于标记为需要重新测量
 */
internal class RemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    /**
     * 触发重新测量请求
     * 通过切换重新测量状态并标记约束集为需要重新测量，
     * 确保UI在下次布局时执行重新测量和重新布局
     */
    override fun invoke() {
        // Toggling rather than assigning true guarantees a value change on every call.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
