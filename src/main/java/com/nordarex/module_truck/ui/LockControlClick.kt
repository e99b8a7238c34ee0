/*
 * Handles a tap on the lock control. It first checks for a control command still in progress and
 * then for authorisation, showing a toast and stopping if either fails. Otherwise it opens a
 * dialog with three callbacks. The first two send openDoor with true and false through the same
 * path, and the third resets the car control status.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.dialog.LockContralDialog
import com.nordarex.module_truck.ui.dialog.SecurityPassWordDialog
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.module_truck.viewmodel.TruckViewModel

class LockControlClick(
    private val viewModel: TruckViewModel
) : Function0<Unit> {
    override fun invoke() {
        // While a control command is still loading, a second tap only shows the loading tip, so
        // commands do not overlap.
        if (Constans.isControlLoading) {
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        if (!viewModel.isAuth()){
            ToastHelper.show("功能未授权")
            return
        }
        // Both door callbacks follow the same steps and differ only in the boolean passed to
        // openDoor.
        LockContralDialog.show(
            {
                // With a BLE connection the command goes out directly, with no password step.
                if (BleKeyConstans.bleConnecting) {
                    viewModel.openDoor(true)
                } else {
                    // When the callback reports true, the user must first enter the security
                    // password. The command is sent only after checkSecurePassword calls back, and
                    // the dialog is dismissed first. When it reports false, the command is sent at
                    // once.
                    viewModel.getUserAndVerifyPasswordIsValid { isValid ->
                        if (isValid) {
                            SecurityPassWordDialog.show { dialog, password ->
                                viewModel.checkSecurePassword(password) {
                                    dialog.dismiss()
                                    viewModel.openDoor(true)
                                }
                            }
                        } else {
                            viewModel.openDoor(true)
                        }
                    }
                }
            },
            {
                if (BleKeyConstans.bleConnecting) {
                    viewModel.openDoor(false)
                } else {
                    viewModel.getUserAndVerifyPasswordIsValid { isValid ->
                        if (isValid) {
                            SecurityPassWordDialog.show { dialog, password ->
                                viewModel.checkSecurePassword(password) {
                                    dialog.dismiss()
                                    viewModel.openDoor(false)
                                }
                            }
                        } else {
                            viewModel.openDoor(false)
                        }
                    }
                }
            },
            {
                // The third callback sends no command and only resets the control status.
                viewModel.resetCarControlStatus()
            }
        )
    }
}
