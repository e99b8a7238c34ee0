/*
 * Click handler that stores its branch as the shared selected value, which the branch list reads.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState

/**
 * 点击项时更新选中分支
 */
class SelectBranchAction(
    val branch: String,
    val selectDelegate: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        selectDelegate.value = branch
    }
}
