/*
 * Callback that closes the given PrivacyDialog when invoked and does nothing else.
 */
package com.nordarex.module_mine.ui.dialog

internal class DismissPrivacyDialog(private val dialog: PrivacyDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
