package com.nordarex.module_serve.entity

/**
 * Every field defaults to an empty string; sendTime stays as unparsed text.
 */
data class ChargingEntity constructor(
    var messageId:String = "", //消息记录id
    var title:String = "", //标题
    var content:String = "", //内容
    var pushType1:String = "", //推送消息种类1
    var pushType2:String = "", //推送消息种类2
    var sendTime:String = "", //推送时间
)
