/*
 * Passed to checkSecurePassword by SecurityPasswordSubmitClose. It dismisses the password dialog,
 * then calls openDoor(false) on the view model.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.SecurityPassWordDialog

internal class DismissAndCloseDoor(
    private val dialog: SecurityPassWordDialog,
    private val fragment: TruckFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.mViewModel.openDoor(false)
    }
}
