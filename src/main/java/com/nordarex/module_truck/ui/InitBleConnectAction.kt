/*
 * Connects to the vehicle through DKHelper, using the activity's result launcher.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.DKHelper

internal class InitBleConnectAction(
    private val activity: ActivatBleActivity,
) : () -> Unit {
    override fun invoke() {
        DKHelper.Companion.connectVehicle(activity.startActivityLauncher)
    }
}
