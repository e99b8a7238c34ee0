/*
 * Holds one page of routes, each an id with a name, along with page and row counts.
 */
package com.nordarex.module_serve.entity

data class RouteInfoEntity(
    val pageNo: Int,
    val pageSize: Int,
    val rows: List<Row>,
    val totalPage: Int,
    val totalRows: Int
) {
        data class Row(
            val id:Long,
            val routeName: String

        )
}
