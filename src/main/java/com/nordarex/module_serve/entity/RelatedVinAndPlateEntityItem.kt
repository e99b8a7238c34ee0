/*
 * Pairs one license plate with one VIN, and the data class gives equality by value.
 */
package com.nordarex.module_serve.entity

data class RelatedVinAndPlateEntityItem(
    val licensePlate: String,
    val vin: String
)
