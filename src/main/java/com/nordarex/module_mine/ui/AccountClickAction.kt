/*
 * Click handler that opens AccountManngerActivity when DUserManagerUtils.isLogin() is true, else
 * passes the held SettingActivity to jumpQuickLoginPage.
 */
package com.nordarex.module_mine.ui

import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils

internal class AccountClickAction(val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        if (DUserManagerUtils.isLogin()) {
            ActivityUtils.startActivity(AccountManngerActivity::class.java)
        } else DUserManagerUtils.jumpQuickLoginPage(activity)
    }
}
