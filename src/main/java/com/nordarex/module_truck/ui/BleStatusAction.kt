/*
 * Turns a tap into one activity call chosen by the numeric Bluetooth key status: 1 activates, 2
 * downloads, 3 connects.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.BleKeyHelper

internal class BleStatusAction(private val activity: ActivatBleActivity) : () -> Unit {

    override fun invoke() {
        when (BleKeyHelper.status) {
            1 -> {
                activity.activate_blekey()
            }

            2 -> {
                activity.down_blekey()
            }

            // Status 3 connects only when no connection is already in progress, and any other
            // status value does nothing.
            3 -> {
                if (!BleKeyConstans.bleConnecting) {
                    activity.connect_blekey()
                }
            }
        }
    }
}
