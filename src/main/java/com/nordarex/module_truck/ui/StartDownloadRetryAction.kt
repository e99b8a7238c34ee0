/*
 * Retries the key download by calling the activity's startDownLoadBleKey.
 */
package com.nordarex.module_truck.ui

internal class StartDownloadRetryAction(
    private val activity: ActivatBleActivity,
) : () -> Unit {
    override fun invoke() {
        activity.startDownLoadBleKey()
    }
}
