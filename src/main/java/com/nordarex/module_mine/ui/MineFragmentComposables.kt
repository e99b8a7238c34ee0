/*
 * Defines a composable lambda, run inside an AnimatedVisibilityScope, that shows a hotline row
 * using the number from ConfigUtils.hotLine.
 */
package com.nordarex.module_mine.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.lib_common.ui.dialog.CallPhoneDialog
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.view.MinItemView

/**
 * The click handler reads ConfigUtils.hotLine again at tap time and passes it to
 * CallPhoneDialog.show.
 */
val hotlineItemContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    MinItemView(
        R.mipmap.ic_min_hotline,
        "服务热线",
        ConfigUtils.hotLine,
        true
    ){
        //拨号
        CallPhoneDialog.show(ConfigUtils.hotLine)
    }
}
