/*
 * Describes one charging order: its station, connector, progress readings, fee and vehicle
 * identifiers.
 */
package com.nordarex.module_serve.entity

/**
 * Every field, numeric readings included, is a non-null String with no default, so each must be
 * given on construction.
 */
data class Content(
    val orderId: String,
    val stationId: String,
    val connectorId: String,
    val stationName: String,
    val charged: String,
    val chargeTime: String,
    val chargeFee: String,
    val voltage: String,
    val current: String,
    val power: String,
    val soc: String,
    val remainingTime: String,
    val vin: String,
    val plateNumber: String
)
