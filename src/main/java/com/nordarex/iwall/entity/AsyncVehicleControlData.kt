/*
 * Pairs a has-result flag with the control result it carries.
 */
package com.nordarex.iwall.entity

data class AsyncVehicleControlData constructor(
    val hasResult: Boolean,
    val controlResult: AsyncVehicleControlResult
)
