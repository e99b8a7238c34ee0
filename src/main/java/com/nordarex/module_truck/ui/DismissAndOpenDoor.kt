/*
 * Passed to checkSecurePassword by SecurityPasswordSubmit. It dismisses the password dialog, then
 * calls openDoor(true) on the view model.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.SecurityPassWordDialog

internal class DismissAndOpenDoor(
    private val dialog: SecurityPassWordDialog,
    private val fragment: TruckFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.mViewModel.openDoor(true)
    }
}
