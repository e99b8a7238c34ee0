/*
 * Click action that hands the launcher to DKHelper.connectVehicle so the vehicle connection can
 * start activities.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.DKHelper
import com.dylanc.activityresult.launcher.StartActivityLauncher

internal class ActivationConnectVehicleAction(
    private val startActivityLauncher: StartActivityLauncher,
) : () -> Unit {
    override fun invoke() {
        // 连接车辆
        DKHelper.connectVehicle(startActivityLauncher)
    }
}
