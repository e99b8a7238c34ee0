/*
 * Holds one page of charging records, with its page number, page size, total page and row counts,
 * and the rows themselves.
 */
package com.nordarex.module_serve.entity

data class ChargingRecordItemEntity(

    val pageNo: Int,
    val pageSize: Int,
    val rows: List<Row>,
    val totalPage: Int,
    val totalRows: Int
) {
    /**
     * One charging session per row; chargingTime is its only var, so only it can be reassigned
     * after construction.
     */
    data class Row(
        val chargingAddr: String,
        val chargingEndSoc: Float,
        val chargingEndTime: String,
        val chargingPower: Float,
        val chargingStartSoc: Float,
        val chargingStartTime: String,
        var chargingTime: Long,
        val createBy: Long,
        val createName: String,
        val createTime: String,
        val eleFee: Float,
        val id: Long,
        val licensePlate: String,
        val serviceFee: Float,
        val totalFee: Float,
        val updateBy: Long,
        val updateName: String,
        val updateTime: String,
        val userId: Long,
        val vin: String
    )

}
