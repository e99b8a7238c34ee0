/*
 * Click action that forwards to AcHotColdCtrl's ac_cold_action with no arguments.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.utils.AcHotColdCtrl

object AcColdAction : () -> Unit {
    override fun invoke() {
        AcHotColdCtrl.ac_cold_action()
    }
}
