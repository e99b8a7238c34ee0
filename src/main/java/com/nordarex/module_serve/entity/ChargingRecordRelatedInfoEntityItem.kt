/*
 * Holds one charging session's record, with address, energy, duration, start and stop charge
 * levels and times, and the vehicle's plate and VIN.
 */
package com.nordarex.module_serve.entity

/**
 * Because selected is declared in the body, it is left out of equals, hashCode, copy and toString.
 */
data class ChargingRecordRelatedInfoEntityItem(
    val chargeAddr: String,
    val chargeCapacity: Float,
    val chargeDuraTime: String,
    val chargeSoc: Int,
    val chargeStartSoc: Int,
    val chargeStartTime: String,
    val chargeStopSoc: Int,
    val chargeStopTime: String,
    val plate: String,
    val vin: String
) {
    // 列表中是否选中
    var selected: Boolean = false
}
