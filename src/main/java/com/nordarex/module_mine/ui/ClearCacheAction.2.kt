package com.nordarex.module_mine.ui

import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.o0_2
import com.blankj.utilcode.util.u_2

internal class ClearCacheAction(val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        // delete the cache and show its new size in MB
        b0_2.p(o0_2.h())
        activity.cacheStr = String.format("%.1f M", u_2.g(b0_2.Z(o0_2.h()), 1048576))
    }
}
