/*
 * Asks for Bluetooth to be switched on through the given launcher, then uses the boolean result to
 * call onNext with 116 or end the chain with 117.
 */
package com.nordarex.iwall.ble.handlers

import com.nordarex.iwall.ble.BleHandler
import com.nordarex.lib_common.helper.BluetoothUtils
import com.dylanc.activityresult.launcher.EnableBluetoothLauncher

class PermissionBleHandler(
    private val enableBluetoothLauncher: EnableBluetoothLauncher,
) : BleHandler() {
    override fun handleTask(
        params: HashMap<String, Any>,
        callback: (Boolean, Int) -> Unit
    ) {
        BluetoothUtils.openBluetooth(enableBluetoothLauncher) {
            if (it) {
                onNext(params, 116, callback)
            } else {
                callback(false,117)
            }
        }
    }
}
