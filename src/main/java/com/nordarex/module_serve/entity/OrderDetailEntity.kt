/*
 * Carries the details of one order as mutable properties, mostly strings, with status and type
 * held as Int codes next to their description strings.
 */
package com.nordarex.module_serve.entity

/**
 * Every parameter has a default, so a no-argument constructor exists and fields can be filled in
 * afterwards.
 */
data class OrderDetailEntity(
    var addPower: String = "",
    var afterSoc: String = "",
    var beforeSoc: String = "",
    var orderCreateTime: String = "",
    var orderEleFee: String = "",
    var orderFee: String = "",
    var orderId: String = "",
    var orderParkFee: String = "",
    var orderServiceFee: String = "",
    var plateNumber: String = "",
    var startTime: String = "",
    var stationName: String = "",
    var status: Int = 0,
    var statusDesc: String = "",
    var stopReason: String = "",
    var stopTime: String = "",
    var type: Int = 0,
    var typeDesc: String = ""
)
