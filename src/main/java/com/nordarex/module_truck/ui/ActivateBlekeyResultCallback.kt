/*
 * Handles the result of BleKeyHelper.activate: it closes the loading dialog, then shows a
 * one-button success sheet or, on failure, uploads logs and shows a two-button error sheet.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.AppLogger
import com.nordarex.lib_common.ui.dialog.BleLoadingDialog
import com.nordarex.lib_common.ui.dialog.BottomOneBtDialog
import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog

/** Helper used by the Compose tree, away from the containing lambda frame. */
internal class ActivateBlekeyResultCallback(
    private val dialog: BleLoadingDialog,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        dialog.dismiss()
        if (success) {
            BottomOneBtDialog.show(
                content = "蓝牙钥匙激活成功",
                btContent = "知道了",
                click = ActivateBlekeyOkAction,
            )
        } else {
            AppLogger.uploadLogs()
            // An empty message falls back to a fixed network hint, and the retry button is wired
            // to a no-op action.
            BottomTitleTwoBtDialog.show(
                title = "蓝牙钥匙激活失败",
                content = message.ifEmpty { "请检查网络环境是否通畅" },
                left = "取消",
                right = "重试",
                rightClick = ActivateBlekeyNoOpAction
            )
        }
    }
}
