/*
 * Shows the notification permission dialog with the activity's notification-enabled state, read on
 * tap.
 */
package com.nordarex.module_mine.ui

import com.nordarex.module_mine.ui.dialog.PermissionDialog

class NoticePermissionClick(val activity : PermissionManngeActivity) : () -> Unit {
    override fun invoke() {
        PermissionDialog.show("通知权限", activity.isGrantedNotice)
    }
}
