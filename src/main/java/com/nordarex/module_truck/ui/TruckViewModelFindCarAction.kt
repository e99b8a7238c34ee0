/*
 * Forwards a find-car tap straight to the view model, with no guards or dialogs.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.viewmodel.TruckViewModel

class TruckViewModelFindCarAction(
    private val viewModel: TruckViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.findCar()
    }
}
