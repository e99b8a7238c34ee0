/*
 * Suspend action that ignores the Double it receives and calls the view model's controlAC.
 */
package com.nordarex.module_truck.viewmodel

internal class ControlAcDoubleAction(
    private val viewModel: TruckViewModel
) : suspend (Double) -> Unit {

    override suspend fun invoke(value: Double) {
        viewModel.controlAC()
    }
}
