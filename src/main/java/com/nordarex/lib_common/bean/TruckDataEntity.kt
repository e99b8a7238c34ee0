package com.nordarex.lib_common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * description 车辆实体类
 */
@Parcelize
data class TruckDataEntity(
    var latitude: Double = 0.0,//纬度
    var longitude: Double = 0.0,//经度
    var plateNumber: String = "",//车牌
    var vehicleRunState: Int = 0,//车辆的运行状态
    var updateTime: Long = 0L,//数据更新时间
    var name: String = "----", //车辆名称
    var address: String = "",//地址信息
    var fromWhere: Int = 0,//来源标识
    var vehicleRunStateDesc: String? = "离线",//车辆的运行状态描述
    var vin: String? = "",//车辆vin码
    var tenantId: Long? = 0L,//租户id
    var picUrlLocation: String? = "",//车辆图片地址
) : Parcelable
