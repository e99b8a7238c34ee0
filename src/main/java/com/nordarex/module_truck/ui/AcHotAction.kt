/*
 * Click action that forwards to AcHotColdCtrl's ac_hot_action with no arguments.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.utils.AcHotColdCtrl

object AcHotAction : () -> Unit {
    override fun invoke() {
        AcHotColdCtrl.ac_hot_action()
    }
}
