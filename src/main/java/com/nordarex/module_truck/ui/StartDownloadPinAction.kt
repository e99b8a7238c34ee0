/*
 * Shows the BLE PIN dialog with two buttons. Its click leads to a vehicle connection.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.BlePINDialog

internal class StartDownloadPinAction(
    private val activity: ActivatBleActivity,
) : () -> Unit {
    override fun invoke() {
        // A new connect action is created for each call, bound to the current activity.
        BlePINDialog.Companion.show(showTwoBt = true, click = StartDownloadConnectAction(activity = activity))
    }
}
