/*
 * Submit handler for the open-door password dialog. It sends the entered text to
 * checkSecurePassword, with DismissAndOpenDoor bound to this dialog.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.SecurityPassWordDialog

internal class SecurityPasswordSubmit(private val fragment: TruckFragment) :
    (SecurityPassWordDialog, String) -> Unit {
    override fun invoke(dilog: SecurityPassWordDialog, str: String) {
        fragment.mViewModel.checkSecurePassword(str, DismissAndOpenDoor(dilog, fragment))
    }
}
