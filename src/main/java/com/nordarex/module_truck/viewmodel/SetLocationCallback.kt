/*
 * String callback that stores each received value into the given view model's location property.
 */
package com.nordarex.module_truck.viewmodel

internal class SetLocationCallback(
    private val viewModel: TruckViewModel
) : (String) -> Unit {
    override fun invoke(location: String) {
        viewModel.location = location
    }
}
