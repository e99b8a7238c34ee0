/*
 * Shows the loading dialog, then starts a logout whose result goes to LogoutDoneHandler, which
 * closes that dialog.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_common.interfaces.DUserManagerUtils

internal class LogoutAction(
    private val activity: SettingActivity
) : () -> Unit {
    override fun invoke() {
        LoadingDialog.show()
        DUserManagerUtils.logout(false, LogoutDoneHandler(activity))
    }
}
