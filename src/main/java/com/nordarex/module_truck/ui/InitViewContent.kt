/*
 * A composable callback that renders the activity's ActivatBleLayout as its content.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.Composable

internal class InitViewContent(
    private val activity: ActivatBleActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.ActivatBleLayout()
    }
}
