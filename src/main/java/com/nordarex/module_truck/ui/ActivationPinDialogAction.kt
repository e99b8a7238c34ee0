package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.BlePINDialog
import com.dylanc.activityresult.launcher.StartActivityLauncher

/** Helper action used by [activation_ble], away from the containing lambda frame. */
internal class ActivationPinDialogAction(
    private val startActivityLauncher: StartActivityLauncher,
) : () -> Unit {
    override fun invoke() {
        // This opens the dialog with isGetPin set; confirming it starts the vehicle connection.
        BlePINDialog.show(
            showTwoBt = true,
            click = ActivationConnectVehicleAction(startActivityLauncher),
        )
    }
}
