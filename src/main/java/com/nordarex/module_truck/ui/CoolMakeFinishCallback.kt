/*
 * A shared, stateless callback that only logs that the cooling make request finished.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.AppLogger

internal object CoolMakeFinishCallback : Function0<Unit> {
    override fun invoke() {
        AppLogger.debug("BatteryManagerActivity", "coolMake finish")
    }
}
