/*
 * Holds one page of heating history together with the page and row totals.
 */
package com.nordarex.iwall.entity

data class WarmHistoryEntity(var pageNo: Int = 0, var pageSize: Int = 0, var rows: List<Row> = emptyList(), var totalPage: Int = 0, var totalRows: Int = 0)
{
    /**
     * One heating record, with its times, type and result kept as raw strings.
     */
    data class Row(var userId: String = "", var heatingStartTime: String = "", var heatingEndTime: String = "", var heatingType: String = "", var heatingResult: String = "")
}
