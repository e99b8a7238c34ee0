/*
 * Immutable control outcome made of an integer result code and a reason string.
 */
package com.nordarex.iwall.entity

data class AsyncVehicleControlResult constructor(
    val result: Int,
    val reason: String
)
