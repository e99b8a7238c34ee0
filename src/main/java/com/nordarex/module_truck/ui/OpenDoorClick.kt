/*
 * Open-door click. While BLE is connecting it opens the door at once; otherwise the view model
 * checks the user's password state and SecurityCheckResult picks the next step.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.constants.BleKeyConstans

/**
 * 点击开门
 */
internal class OpenDoorClick(private val fragment: TruckFragment) : () -> Unit {
    override fun invoke() {
        if (BleKeyConstans.bleConnecting) {
            fragment.mViewModel.openDoor(true)
        } else {
            fragment.mViewModel.getUserAndVerifyPasswordIsValid(
                SecurityCheckResult(fragment)
            )
        }
    }
}
