package com.nordarex.module_msg.entity

data class MsgIndexEntity(
    var displayOrder: Int = 0,
    var firstMsgContent: String = "",
    var firstMsgCreateTime: Int = 0,
    var icon: String = "",
    var msgSubType: String = "",
    var msgSubTypeCode: Int = 0,
    var msgSubTypeDesc: String = "",
    var unreadCount: Int = 0
)
