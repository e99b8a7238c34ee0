/*
 * Shows the PIN dialog, passing true only when DKHelper.bleKeyState equals "连接蓝牙", plus a
 * ConnectVehicleAction for the dialog to run.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.DKHelper
import com.nordarex.module_truck.ui.dialog.BlePINDialog

internal class ShowBlePinDialogAction(private val activity: ActivatBleActivity) : () -> Unit {

    override fun invoke() {
        BlePINDialog.show(
            DKHelper.bleKeyState == "连接蓝牙",
            ConnectVehicleAction(activity)
        )
    }
}
