/*
 * Title-bar click action that routes the car-change launch through the hasNet helper instead of
 * launching it directly.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_common.helper.hasNet
import com.nordarex.module_truck.viewmodel.TruckViewModel
import com.dylanc.activityresult.launcher.StartActivityLauncher

internal class HasNetAction(private val launcher: StartActivityLauncher, private val viewModel: TruckViewModel, private val truckFragment: TruckFragment) : () -> Unit {
    override fun invoke() {
        // Each click builds a new ChangeCarAction from the same launcher, view model and fragment.
        hasNet(ChangeCarAction(launcher, viewModel, truckFragment))
    }
}
