/*
 * Turns keep-alive on or off; when turning on while connected, it disconnects the vehicle first
 * and starts keep-alive from the disconnect callback.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.DKHelper

internal object BleKeepLiveToggle : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            if (BleKeyConstans.bleConnecting) {
                DKHelper.disconnectVehicle(InitKeepLiveAction)
            } else {
                DKHelper.initKeepLive()
            }
        } else {
            DKHelper.stopKeepLive()
        }
    }
}
