/*
 * Suspends for 300 ms and then dismisses the dialog, so it must run in a coroutine.
 */
package com.nordarex.module_mine.ui.dialog

import kotlinx.coroutines.delay

class IdentityDialogDismissDelayed(private val  dialog: IdentityDialog){
    suspend fun dismissAfterDelay() {
        delay(300L)
        dialog.dismiss()
    }
}
