/*
 * Holds connector, station, charging-limit and fee details as mutable fields, with fees kept as a
 * nested list of priced spans.
 */
package com.nordarex.module_serve.entity

/**
 * Every parameter has a default, so Kotlin also gives this class a no-argument constructor; power,
 * current and voltage limits are held as strings.
 */
data class TerminalDetailEntity(
    var canCharge: Boolean = false,
    var canNotChargeReason: String = "",
    var connectorId: String = "",
    var connectorName: String = "",
    var connectorStatus: Int = 0,
    var connectorStatusDesc: String = "",
    var connectorType: Int = 0,
    var current: String = "",
    var fees: List<Fee> = listOf(),
    var nationalStandard: String = "",
    var parkFee: String = "",
    var power: String = "",
    var stationAddress: String = "",
    var stationId: String = "",
    var stationName: String = "",
    var voltageLowerLimits: String = "",
    var voltageUpperLimits: String = ""
) {
    /**
     * One priced span between begin and end; nothing here checks that totalPrice agrees with
     * elePrice and servicePrice.
     */
    data class Fee(
        var begin: String = "",
        var elePrice: String = "",
        var end: String = "",
        var present: Boolean = false,
        var servicePrice: String = "",
        var totalPrice: String = ""
    )
}
