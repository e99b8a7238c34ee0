/*
 * Connects to the vehicle through DKHelper, passing the activity's start-activity launcher.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.DKHelper

internal class StartDownloadConnectAction(
    private val activity: ActivatBleActivity,
) : () -> Unit {
    override fun invoke() {
        DKHelper.Companion.connectVehicle(
            activity.startActivityLauncher,
        )
    }
}
