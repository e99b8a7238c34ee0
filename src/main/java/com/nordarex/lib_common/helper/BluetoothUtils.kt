/*
 * Requests Bluetooth and location permissions first, and only if they are granted runs the
 * enable-Bluetooth launcher. block receives the launcher's result, or false when permissions are
 * refused.
 */
package com.nordarex.lib_common.helper

import com.dylanc.activityresult.launcher.EnableBluetoothLauncher

class BluetoothUtils {
    companion object {
        fun openBluetooth(
            enableBluetoothLauncher: EnableBluetoothLauncher,
            block: (Boolean) -> Unit
        ) {
            PermissionUtils.requestBluetoothAndLocationPermission {
                if (it) {
                    enableBluetoothLauncher.launch {
                        block(it)
                    }
                } else {
                    block(false)
                }
            }
        }
    }
}
