/*
 * Holds one vehicle entry; every field has a zero or empty default, so an instance can be built
 * with no arguments.
 */
package com.nordarex.module_serve.entity

data class AllVehicleStatusItem(
    val latitude: Double = 0.0,
    val licensePlate: String = "",
    val longitude: Double = 0.0,
    val vehicleState: String = "",
    val vin: String = "",
    val soc: Int = 0,
)
