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
        // The loading dialog is closed first, whether activation succeeded or failed.
        dialog.dismiss()
        if (success) {
            BottomOneBtDialog.show(
                title = "蓝牙钥匙激活成功",
                btnTxt = "知道了",
                onResult = ActivateBlekeyOkAction,
            )
        } else {
            // Logs are uploaded before the failure dialog is shown.
            AppLogger.uploadLogs()
            // An empty message falls back to the network hint.
            BottomTitleTwoBtDialog.show(
                title = "蓝牙钥匙激活失败",
                content = message.ifEmpty { "请检查网络环境是否通畅" },
                cancelTxt = "取消",
                txt2 = "重试",
                onResult = ActivateBlekeyNoOpAction
            )
        }
    }
}
