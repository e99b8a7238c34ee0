/*
 * Clears the internal app cache once the user confirms in a bottom dialog, then writes the cache
 * size that remains into SettingActivity.cacheStr.
 */
package com.nordarex.module_mine.ui

import com.blankj.utilcode.constant.MemoryConstants
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog

//清空缓存
internal class ClearCacheAction(
    private val activity: SettingActivity
) : () -> Unit {
    override fun invoke() {
        // "0.0 M" is the text the confirmed action writes for an empty cache, so no dialog opens
        // in that case.
        if (activity.cacheStr == "0.0 M") return
        BottomTwoBtDialog.show("确定清除缓存?",
            rightClick = ClearCacheConfirmedAction(activity))
    }
}

internal class ClearCacheConfirmedAction(val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        // delete the cache and show its new size in MB
        FileUtils.delete(PathUtils.getInternalAppCachePath())
        // The size is measured after the delete and shown in MB to one decimal; for example,
        // 1572864 bytes gives 1.5, shown as "1.5 M".
        activity.cacheStr = String.format("%.1f M", ConvertUtils.byte2MemorySize(FileUtils.getLength(PathUtils.getInternalAppCachePath()), MemoryConstants.MB))
    }
}
