package com.nordarex.module_serve.entity

/**
 * Defaults on every parameter give a no-argument constructor; rows defaults to an empty list,
 * never null.
 */
data class CarGroupList(
    //当前页
    var pageNo: Int = 0,
    //当前页展示条数
    var pageSize: Int = 0,
    //所有的车辆按分组列表
    var rows: List<Row> = listOf(),
    //总页数
    var totalPage: Int = 0,
    //车辆总数
    var totalRows: Int = 0
) {
    /**
     * totalMileage is a String defaulting to "--"; lock, cert and suspend states are String codes
     * defaulting to "0".
     */
    data class Row(
        //车辆位置
        var address: String = "",
        //车辆每日里程
        var dailyMileage: Int = 0,
        //平均能耗
        var hundredKwh: Double = 0.0,
        //车辆纬度
        var latitude: Double = 0.0,
        //车辆名称（车牌号）
        var licensePlate: String = "",
        //车辆经度
        var longitude: Double = 0.0,
        //车辆剩余电量
        var soc: Int = 0,
        //车辆总里程
        var totalMileage: String = "--",
        //车辆状态
        var vehicleState: Int = 0,
        //车辆唯一标识
        var vin: String = "",
        // 车辆在线状态
        var onlineState: Boolean = false,
        // 解锁状态
        var lockState: String = "0",
        // 解锁状态名称
        var lockStateName: String = "",
        // 证件状态
        var certState: String = "0",
        // 停驶状态
        var suspendState: String = "0"
    )
}
