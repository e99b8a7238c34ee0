package com.nordarex.module_mine.ui

import com.blankj.utilcode.util.a
import com.nordarex.lib_common.interfaces.DUserManagerUtils

/**
 * Opens account safety only when logged in; otherwise starts quick login from the activity.
 */
internal class SafetyClickAction(val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        if (DUserManagerUtils.isLogin()) a.I0(SafetyManngerActivity::class.java)
        else DUserManagerUtils.jumpQuickLoginPage(activity)
    }
}
