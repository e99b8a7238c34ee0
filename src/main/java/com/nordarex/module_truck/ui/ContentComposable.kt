/*
 * Wraps the activity's contentView so it can be passed as a composable lambda.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.Composable

class ContentComposable(private val activity: EcasActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.contentView()
    }
}
