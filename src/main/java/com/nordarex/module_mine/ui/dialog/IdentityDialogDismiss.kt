/*
 * Closes the dialog at once when used as a no-argument click callback.
 */
package com.nordarex.module_mine.ui.dialog

class IdentityDialogDismiss(private val  dialog: IdentityDialog):()->Unit{
    override fun invoke() {
        invokeDismiss()
    }

    fun invokeDismiss() {
        dialog.dismiss()
    }
}
