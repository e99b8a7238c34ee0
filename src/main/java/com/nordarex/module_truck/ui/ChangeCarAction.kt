/*
 * Launches ChangeCarActivity with an empty bundle and passes its result to ChangeCarCallback. That
 * callback may mark the view model and reset the fragment's login state.
 */
package com.nordarex.module_truck.ui

import androidx.core.os.bundleOf
import com.nordarex.module_truck.viewmodel.TruckViewModel
import com.dylanc.activityresult.launcher.StartActivityLauncher

internal class ChangeCarAction(private val launcher: StartActivityLauncher, private val viewModel: TruckViewModel, private val truckFragment: TruckFragment) : () -> Unit {
    override fun invoke() {
        // The view model and fragment go to the callback so it can act on them after the activity
        // returns.
        launcher.launch(ChangeCarActivity::class.java, bundleOf(), ChangeCarCallback(viewModel, truckFragment))
    }
}
