/*
 * Carries one vehicle's reported location, speed, electricity, mileage and status; only plate, VIN
 * and the online flag (default false) are reassignable.
 */
package com.nordarex.module_truck.entity

data class VehicleDetail(

    val address: String,
    val electricity: Int,
    val latitude: Double,
    // 车牌号码
    var licensePlate: String,
    val longitude: Double,
    val speed: Int,
    val totalMileage: Long,
    val uploadTime: String,
    val vehicleStatus: String,
    // VIN码
    var vin: String,
    // 是否在线
    var recorderOnlineState: Boolean = false,

)
