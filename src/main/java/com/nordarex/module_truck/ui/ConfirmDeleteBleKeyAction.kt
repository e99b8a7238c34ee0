/*
 * Shows a two-button confirmation before deleting the vehicle's local Bluetooth key, and only the
 * right button is given an action here, DeleteBleKeyAction.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog

internal class ConfirmDeleteBleKeyAction(private val activity: ActivatBleActivity) : () -> Unit {

    override fun invoke() {
        BottomTitleTwoBtDialog.show(
            title = "确定删除此车辆的本地蓝牙钥匙吗？",
            content = "删除本地钥匙后，相关功能将不可用",
            left = "取消",
            right = "删除",
            rightClick = DeleteBleKeyAction(activity)
        )
    }
}
