/*
 * Feeds the view model's ics into a flow, one value at a time, each after a 500 ms delay.
 */
package com.nordarex.module_truck.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitCharges(collector: FlowCollector<Int>, viewModel: TruckViewModel) {
    for (item in viewModel.ics) {
        delay(500)
        collector.emit(item)
    }
}
