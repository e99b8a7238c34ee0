/*
 * Shows a two-button bottom dialog before anything is cancelled. Only the right button runs
 * CancelWarmAction, so the left button just dismisses the prompt.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog

internal class ConfirmCancelWarmAction(val activity: OrderWarmActivity) : () -> Unit {
    override fun invoke() {
        BottomTwoBtDialog.show(
                "确定取消预约加热吗?",
                "暂不取消",
                "确认取消",
                rightClick = CancelWarmAction(activity))
    }
}
