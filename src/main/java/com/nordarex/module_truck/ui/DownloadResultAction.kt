/*
 * Handles the outcome of a key download for one loading dialog. On success it shows a one-button
 * notice. On failure it offers cancel or retry.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_common.ui.dialog.BleLoadingDialog
import com.nordarex.lib_common.ui.dialog.BottomOneBtDialog
import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog

internal class DownloadResultAction(
    private val dialog: BleLoadingDialog,
) : (Boolean) -> Unit {
    override fun invoke(connAudit: Boolean) {
        // The dialog is dismissed before either branch runs, so the loading dialog closes whether
        // the download succeeded or failed.
        dialog.dismiss()
        if (connAudit) {
            BottomOneBtDialog.Companion.show(
                content = "蓝牙钥匙下载成功",
                btContent = "知道了",
                click = DownloadSuccessAction,
            )
        } else {
            // Retrying opens a fresh loading dialog. Its DownloadStartAction builds a new
            // DownloadResultAction, so the loop can repeat after each failure.
            BottomTitleTwoBtDialog.Companion.show(
                title = "蓝牙钥匙下载失败",
                content = "请检查网络环境是否通畅",
                left = "取消",
                right = "重试",
                leftClick = DownloadNoopAction,
                // Retry downloads again, as the first tap did.
                rightClick = { BleLoadingDialog.Companion.show("钥匙下载中…", DownloadStartAction) },
            )
        }
    }
}
