/*
 * Refresh-done callback that sets the shared refreshing state back to false.
 */
package com.nordarex.module_truck

import androidx.compose.runtime.MutableState

internal class TruckPageRefreshStop(private val refreshingDelegate: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        refreshingDelegate.value = false
    }
}
