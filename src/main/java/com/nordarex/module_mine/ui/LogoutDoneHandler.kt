/*
 * Closes the loading dialog that LogoutAction opened and finishes SettingActivity only when the
 * logout succeeded; on failure the activity stays open.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_base.dialog.LoadingDialog

internal class LogoutDoneHandler(
    private val activity: SettingActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        LoadingDialog.dissmis()
        if (success) activity.finish()
    }
}
