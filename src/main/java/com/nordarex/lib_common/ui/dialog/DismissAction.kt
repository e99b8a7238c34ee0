/*
 * Click handler that only dismisses the phone dialog, with no other effect.
 */
package com.nordarex.lib_common.ui.dialog

internal class DismissAction(private val dialog: CallPhoneDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
