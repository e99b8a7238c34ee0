package com.nordarex.module_mine.entity

/**
 * 分享车辆实体
 */
data class ShareVehicleEntity(
    // 车辆id
    var id: String
)
