/*
 * Holds one page of order records along with paging counters, and every field defaults to zero or
 * empty so it can be built without arguments.
 */
package com.nordarex.module_serve.entity

data class EnergyOrder(
    var pageNo: Int = 0,
    var pageSize: Int = 0,
    var records: List<Record> = listOf(),
    var totalPage: Int = 0,
    var totalRows: Int = 0
) {
    /**
     * One listed order, whose status and type each arrive as an integer code paired with a
     * description string.
     */
    data class Record(
        var createTime: String = "",
        var orderFee: String = "",
        var orderId: String = "",
        var stationName: String = "",
        var status: Int = 0,
        var statusDesc: String = "",
        var type: Int = 0,
        var typeDesc: String = "",
        var connectorId:String = "",
    )
}
