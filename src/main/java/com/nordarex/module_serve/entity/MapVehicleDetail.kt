/*
 * Holds one vehicle's map snapshot: position, speed, remaining charge, mileage, status and upload
 * time, plus four state flags.
 */
package com.nordarex.module_serve.entity

/**
 * The last four properties have defaults, so callers may omit them.
 */
data class MapVehicleDetail(
    val address: String,
    /**
     * 车辆剩余电量
     */
    val electricity: Int,
    val latitude: Double,
    var licensePlate: String,
    val longitude: Double,
    val speed: Int,
    val speedStr: String,
    val totalMileage: Long,
    val uploadTime: String,
    val vehicleStatus: String,
    var vin: String,
    /**
     * 记录仪在线状态
     */
    var recorderOnlineState: Boolean = false,
    /**
     * 车辆锁止状态
     */
    var lockState : String = "0",
    /**
     * 正式证书状态
     */
    var certState : String = "0",
    /**
     * 数据挂起状态
     */
    var suspendState : String = "0"
)
