/*
 * Holds one page of a vehicle power-consumption ranking, where paging counters wrap the ranked
 * rows.
 */
package com.nordarex.module_serve.entity

data class PowerConsumeRankingItemEntity(
    val pageNo: Int,
    val pageSize: Int,
    val rows: List<Row>,
    val totalPage: Int,
    val totalRows: Int
) {
        /**
         * totalMileage and kwhCount default to 0.0 when not passed, while every other field must
         * be supplied.
         */
        data class Row(
            val plateNo: String,
            val powerConsumptionKwh: Double,
            val vin: String,
            val belongMy: Boolean,
            val follow: Boolean,
            val rank:Int,
            val totalMileage: Double = 0.0,
            val kwhCount: Double = 0.0
        )
}
