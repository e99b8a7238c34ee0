package com.nordarex.iwall.helper

import com.nordarex.lib_common.helper.PermissionUtils
import com.dylanc.activityresult.launcher.StartActivityLauncher

internal class OpenBluetoothRequest(
    private val block: (Boolean) -> Unit,
    private val startActivityLauncher: StartActivityLauncher
) : () -> Unit {
    /**
     * Permissions are requested first. OpenBluetoothLauncherCallback then decides whether to ask to
     * enable Bluetooth.
     */
    override fun invoke() {
        PermissionUtils.requestBluetoothAndLocationPermission(
            OpenBluetoothLauncherCallback(block, startActivityLauncher)
        )
    }
}
