/*
 * Click handler like the account one: starts SafetyManngerActivity for a logged-in user, otherwise
 * sends the held activity to jumpQuickLoginPage.
 */
package com.nordarex.module_mine.ui

import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils

internal class SafetyClickAction(val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        if (DUserManagerUtils.isLogin()) ActivityUtils.startActivity(SafetyManngerActivity::class.java)
        else DUserManagerUtils.jumpQuickLoginPage(activity)
    }
}
