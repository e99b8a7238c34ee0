/*
 * Mutable battery snapshot where every field has a default, so it can be built with no arguments
 * and filled in field by field afterwards.
 */
package com.nordarex.iwall.entity

data class BatteryStatusEntity constructor(
    var soc: Int = 12,
    var maxTemp: Int = 14,
    var minTemp: Int = 23,
    var dataTime: String = "",
    var heatingStatus: Int = 0,// 0,正忙，1，未加热， 2， 加热中
    var reservationResult: Int = 0,// 电池加热预约结果： 0：初始值，1：成功，2：失败
    var scheduledHeatingTime: String = "",// 预约加热时间
    var heatingTime: Int = 0 // 加热时长
)
