/*
 * Pairs a flag saying whether a result arrived with that result.
 */
package com.nordarex.iwall.dto

data class AsyncVehicleControlData(
    val hasResult: Boolean,
    val controlResult: AsyncVehicleControlResult
)
