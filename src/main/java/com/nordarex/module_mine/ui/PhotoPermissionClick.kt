/*
 * Shows the storage permission dialog with the activity's photo-granted state, read on tap.
 */
package com.nordarex.module_mine.ui

import com.nordarex.module_mine.ui.dialog.PermissionDialog

class PhotoPermissionClick(val activity : PermissionManngeActivity) : () -> Unit {
    override fun invoke() {
        PermissionDialog.show("存储权限", activity.isGrantedPhoto)
    }
}
