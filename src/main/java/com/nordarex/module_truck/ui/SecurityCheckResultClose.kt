/*
 * Close-door counterpart of SecurityCheckResult. True shows the password dialog wired to
 * SecurityPasswordSubmitClose; false calls openDoor(false) directly, without a prompt.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.SecurityPassWordDialog

internal class SecurityCheckResultClose(private val fragment: TruckFragment) :
    (Boolean) -> Unit {
    override fun invoke(isSuc: Boolean) {
        if (isSuc) {
            SecurityPassWordDialog.show(SecurityPasswordSubmitClose(fragment))
        } else {
            fragment.mViewModel.openDoor(false)
        }
    }
}
