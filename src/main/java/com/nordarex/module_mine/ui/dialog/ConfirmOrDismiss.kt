/*
 * Handles the privacy dialog's confirm action. When the shared selection holds 2, it opens a
 * second bottom dialog whose confirm runs DisagreeAndExit. Otherwise it only dismisses the dialog.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState
import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog

internal class ConfirmOrDismiss(
    private val dialog: PrivacyDialog,
    private val selectTypeDelegate: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // Selection 2 revokes consent, so ask for confirmation before closing the app
        if (selectTypeDelegate.value == 2) {
            BottomTitleTwoBtDialog.show(
                title = "确定修改协议签署状态吗?",
                title2 = "不同意隐私协议会导致云帆app自动关闭,下次打开仍需签署协议",
                onConfirm = DisagreeAndExit
            )
        } else {
            // Any other selection value closes the dialog and leaves the stored consent unchanged.
            dialog.dismiss()
        }
    }
}
