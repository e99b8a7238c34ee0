/*
 * Sets the shared selection to 1, which makes ConfirmOrDismiss simply close the dialog.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState

internal class SelectTypeOne(
    private val selectTypeDelegate: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        selectTypeDelegate.value = 1
    }
}
