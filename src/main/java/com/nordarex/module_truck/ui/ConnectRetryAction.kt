/*
 * Retries the BLE key connection by calling the activity's connect_blekey.
 */
package com.nordarex.module_truck.ui

internal class ConnectRetryAction(
    private val activity: ActivatBleActivity,
) : () -> Unit {
    override fun invoke() {
        activity.connect_blekey()
    }
}
