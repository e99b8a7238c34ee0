/*
 * Callback that calls getSelectedVehicle on the fragment's view model every time it runs.
 */
package com.nordarex.module_truck.ui

import kotlin.jvm.functions.Function0

internal class SelectVehicleAction(
    private val fragment: TruckFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.mViewModel.getSelectedVehicle()
    }
}
