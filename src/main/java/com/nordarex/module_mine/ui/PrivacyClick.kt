/*
 * Singleton click handler that opens the privacy dialog when invoked.
 */
package com.nordarex.module_mine.ui

import com.nordarex.module_mine.ui.dialog.PrivacyDialog

object PrivacyClick : () -> Unit {
    override fun invoke() {
        PrivacyDialog.show()
    }
}
