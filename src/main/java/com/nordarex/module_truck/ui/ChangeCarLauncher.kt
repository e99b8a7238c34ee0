/*
 * Opens ChangeCarActivity with an empty bundle through the fragment's launcher, and hands the
 * returned result to ChangeCarResultCallback.
 */
package com.nordarex.module_truck.ui

import androidx.core.os.bundleOf

internal class ChangeCarLauncher(private val fragment: TruckFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivityLauncher.launch(
            ChangeCarActivity::class.java,
            bundleOf(),
            ChangeCarResultCallback(fragment)
        )
    }
}
