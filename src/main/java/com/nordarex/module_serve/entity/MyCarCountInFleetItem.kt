/*
 * Holds one ranked vehicle entry; equality compares all four fields, used by list lookups.
 */
package com.nordarex.module_serve.entity

data class MyCarCountInFleetItem(
    /**
     * 车牌号
     */
    val plateNo: String,
    /**
     * VIN
     */
    val vin: String,
    /**
     * 排名
     */
    val rank: Int,
    /**
     * 电耗
     */
    val powerConsumptionKwh: Double
)
