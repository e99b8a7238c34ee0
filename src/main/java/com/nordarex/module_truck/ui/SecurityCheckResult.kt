/*
 * Result of the open-door password check. True shows the password dialog wired to
 * SecurityPasswordSubmit; false opens the door without a prompt.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.SecurityPassWordDialog

internal class SecurityCheckResult(private val fragment: TruckFragment) :
    (Boolean) -> Unit {
    override fun invoke(isSuc: Boolean) {
        if (isSuc) {
            SecurityPassWordDialog.show(SecurityPasswordSubmit(fragment))
        } else {
            fragment.mViewModel.openDoor(true)
        }
    }
}
