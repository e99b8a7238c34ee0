/*
 * Closes the activity by calling finish on it.
 */
package com.nordarex.module_truck.ui

internal class InitViewFinishAction(
    private val activity: ActivatBleActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
