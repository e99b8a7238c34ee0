/*
 * Change-car action for the title bar: opens ChangeCarActivity through the fragment's
 * startActivityLauncher with an empty bundle, and sends the result to TruckPageChangeCarCallback.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import androidx.core.os.bundleOf
import com.nordarex.module_truck.ui.ChangeCarActivity

internal class TruckPageChangeCarAction(private val fragment: TruckFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivityLauncher.launch(
            ChangeCarActivity::class.java,
            bundleOf(),
            TruckPageChangeCarCallback(fragment)
        )
    }
}
