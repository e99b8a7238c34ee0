/*
 * Completion handler for heating requests that only writes a debug line.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.Logger

object HeatingFinishCallback : () -> Unit {
    override fun invoke() {
        Logger.debug("BatteryManagerActivity", "heating finish")
    }
}
