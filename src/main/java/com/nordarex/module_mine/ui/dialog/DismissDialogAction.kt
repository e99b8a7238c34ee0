/*
 * Wraps dialog.dismiss() in a no-argument function that serves as a click handler.
 */
package com.nordarex.module_mine.ui.dialog

/**
 * 取消按钮点击
 */
class DismissDialogAction(val dialog: ChnageDomainDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
