/*
 * Wraps the dialog's dismiss call in a no-argument function, so it can be passed wherever a plain
 * callback is expected.
 */
package com.nordarex.module_serve.ui.dialog

internal class SelectVinDialogItemCarDetailDismiss(private val dialog: SelectVinDialog) : ()->Unit
{
    override fun invoke() {
        dialog.dismiss()
    }
}
