/*
 * Starts the vehicle connection flow in DKHelper, handing it the activity's startActivityLauncher.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.DKHelper

internal class ConnectVehicleAction(private val activity: ActivatBleActivity) : () -> Unit {

    override fun invoke() {
        DKHelper.connectVehicle(activity.startActivityLauncher)
    }
}
