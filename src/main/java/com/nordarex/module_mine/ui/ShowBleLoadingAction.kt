/*
 * Opens a BLE loading dialog and starts Bluetooth key activation from that dialog's callback.
 */
package com.nordarex.module_mine.ui

import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.dialog.BleLoadingDialog

object ShowBleLoadingAction {
    operator fun invoke() {
        BleLoadingDialog.show { dialog ->
            BleKeyHelper.activate { suss, message ->
                dialog.dismiss()
                if (suss) {
                    ToastHelper.show("蓝牙钥匙激活成功")
                } else {
                    ToastHelper.show("蓝牙钥匙激活失败")
                }
            }
        }
    }
}
