/*
 * A shared, stateless callback that only logs that the heating make request finished.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.AppLogger

internal object HeatMakeFinishCallback : Function0<Unit> {
    override fun invoke() {
        AppLogger.debug("BatteryManagerActivity", "heatMake finish")
    }
}
