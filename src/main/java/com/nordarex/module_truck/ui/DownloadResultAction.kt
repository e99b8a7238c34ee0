package com.nordarex.module_truck.ui

import com.nordarex.lib_common.ui.dialog.BleLoadingDialog
import com.nordarex.lib_common.ui.dialog.BottomOneBtDialog
import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog

internal class DownloadResultAction(
    private val dialog: BleLoadingDialog,
) : (Boolean) -> Unit {
    override fun invoke(connAudit: Boolean) {
        // Dismissed first so the loading dialog does not remain behind either result dialog.
        dialog.dismiss()
        // True gives a one-button success notice; false gives a two-button failure prompt.
        if (connAudit) {
            BottomOneBtDialog.Companion.show(
                title = "蓝牙钥匙下载成功",
                buttString = "知道了",
                onDissAction = DownloadSuccessAction,
            )
        } else {
            BottomTitleTwoBtDialog.Companion.show(
                title = "蓝牙钥匙下载失败",
                desc = "请检查网络环境是否通畅",
                bt1 = "取消",
                bt2 = "重试",
                onBt1Click = DownloadNoopAction,
            )
        }
    }
}
