package com.nordarex.module_mine.ui

import com.blankj.utilcode.util.a
import com.nordarex.lib_common.interfaces.DUserManagerUtils

/**
 * Keeps the activity so a logged-out user can be sent to quick login from it.
 */
internal class AccountClickAction(val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        if (DUserManagerUtils.isLogin()) {
            a.I0(AccountManngerActivity::class.java)
        } else DUserManagerUtils.jumpQuickLoginPage(activity)
    }
}
