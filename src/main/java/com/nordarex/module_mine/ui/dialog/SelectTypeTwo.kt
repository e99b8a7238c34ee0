/*
 * Sets the shared selection to 2, which makes ConfirmOrDismiss ask for confirmation before
 * exiting.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState

internal class SelectTypeTwo(
    private val selectTypeDelegate: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        selectTypeDelegate.value = 2
    }
}
