/*
 * Confirm action of the dialog: passes the current selection to the dialog's block callback, then
 * closes the dialog after a delay in the coroutine scope held by the Ref.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class IdentityDialogConfirm(private val  dialog: IdentityDialog,private val  scope: Ref.ObjectRef<CoroutineScope>,private val  selectTypeDelegate: MutableState<Int>):()->Unit{
    override fun invoke() {
        invokeConfirm()
    }

    fun invokeConfirm() {
        // The callback runs synchronously before the delayed dismissal is launched.
        dialog.block.invoke(selectTypeDelegate.value)
        scope.element.launch {
            IdentityDialogDismissDelayed(dialog).dismissAfterDelay()
        }
    }
}
