/*
 * Shows the location permission dialog with the activity's location-granted state, read on tap.
 */
package com.nordarex.module_mine.ui

import com.nordarex.module_mine.ui.dialog.PermissionDialog

class LocationPermissionClick(val activity : PermissionManngeActivity) : () -> Unit {
    override fun invoke() {
        PermissionDialog.show("位置权限", activity.isGrantedLocation)
    }
}
