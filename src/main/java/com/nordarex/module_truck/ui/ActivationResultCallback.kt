/*
 * Handles the outcome of a key activation. Success shows a confirmation whose button opens the PIN
 * dialog and sets the key state to "连接蓝牙". Failure uploads logs, counts the error on the activity,
 * and offers a retry until the third failure, after which only a toast appears.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.helper.AppLogger
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.dialog.BleLoadingDialog
import com.nordarex.lib_common.ui.dialog.BottomOneBtDialog
import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog
import com.dylanc.activityresult.launcher.StartActivityLauncher

/**
 * Helper used by [ActivatBleActivity.activation_ble], away from the containing lambda frame.
 */
internal class ActivationResultCallback(
    private val dialog: BleLoadingDialog,
    private val activity: ActivatBleActivity,
    private val startActivityLauncher: StartActivityLauncher,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        dialog.dismiss()
        if (success) {
            BottomOneBtDialog.show(
                content = "钥匙激活成功",
                btContent = "知道了",
                click = ActivationPinDialogAction(startActivityLauncher),
            )
            DKHelper.bleKeyState = "连接蓝牙"
        } else {
            AppLogger.uploadLogs()
            // The counter lives on the activity, so it persists across retries: failures 1 and 2
            // show the retry sheet, while failure 3 and later only show a toast.
            activity.activatErrorCount++
            if (activity.activatErrorCount >= 3) {
                //仅提示
                ToastHelper.show("蓝牙钥匙激活失败，请联系客服")
            } else {
                BottomTitleTwoBtDialog.show(
                    title = "钥匙激活失败",
                    content = "请检查网络环境是否通畅",
                    left = "取消",
                    right = "重试",
                    rightClick = ActivationRetryAction(activity, startActivityLauncher),
                )
            }
            DKHelper.bleKeyState = "重新激活"
        }
    }
}
