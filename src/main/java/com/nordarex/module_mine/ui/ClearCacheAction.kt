package com.nordarex.module_mine.ui

import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog

//清空缓存
internal class ClearCacheAction(
    private val activity: SettingActivity
) : () -> Unit {
    override fun invoke() {
        // Only the exact text "0.0 M" skips the dialog; any other cache label still asks for
        // confirmation.
        if (activity.cacheStr == "0.0 M") return
        BottomTwoBtDialog.show("确定清除缓存?",
            onOk = ClearCacheConfirmedAction(activity))
    }
}
