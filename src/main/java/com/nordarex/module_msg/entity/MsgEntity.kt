package com.nordarex.module_msg.entity

/**
 * @ClassName 消息列表
 */
data class MsgEntity(
    var currentPage: Int = 0,
    var pageSize: Int = 0,
    var records: List<Record> = emptyList(),
    var totalPage: Int = 0,
    var totalRecord: Int = 0,
    var unreadRecord: Int = 0
) {
    data class Extras(
        var label: String = "",
        var type: String = ""
    )


    data class Record(
        var content: String = "",
        var createTime: String = "",
        var id: Int = 0,
        var msgType: Int = 0,
        var read: Boolean = false,
        var title: String = "",
        var extras: Extras ?= null
    )
}
