/*
 * Handles the result of the password-validity check for the window command, by asking for the
 * security password or opening the window directly.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.SecurityPassWordDialog
import com.nordarex.module_truck.viewmodel.TruckViewModel

class OpenWindowResult(
    private val viewModel: TruckViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // A true result shows the password dialog, and openWindow runs only inside the
        // checkSecurePassword callback.
        if (it) {
            SecurityPassWordDialog.show { dialog, password ->
                viewModel.checkSecurePassword(password) {
                    dialog.dismiss()
                    viewModel.openWindow()
                }
            }
        } else {
            viewModel.openWindow()
        }
    }
}
