/*
 * Logs a battery click and passes it straight to homeWarmBattery, with no checks.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.DKLOG

class BatteryClickHandler (private val fragment: TruckFragment) : ()->Unit {
    override fun invoke() {
        DKLOG("battery click")
        fragment.mViewModel.homeWarmBattery()
    }

}
