/*
 * Requests Bluetooth and location permission, then lets OpenBluetoothCallback report whether
 * Bluetooth is on.
 */
package com.nordarex.iwall.helper

import com.nordarex.lib_common.helper.PermissionUtils

class OpenBluetoothAction(private val block: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        PermissionUtils.requestBluetoothAndLocationPermission(OpenBluetoothCallback(block))
    }

}
