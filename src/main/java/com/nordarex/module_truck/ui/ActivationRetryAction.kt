/*
 * Retry button action that starts the activation again by calling activation_ble on the activity
 * with the same launcher.
 */
package com.nordarex.module_truck.ui

import com.dylanc.activityresult.launcher.StartActivityLauncher

internal class ActivationRetryAction(
    private val activity: ActivatBleActivity,
    private val startActivityLauncher: StartActivityLauncher,
) : () -> Unit {
    override fun invoke() {
        activity.activation_ble(startActivityLauncher)
    }
}
