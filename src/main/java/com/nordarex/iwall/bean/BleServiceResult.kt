package com.nordarex.iwall.bean

/*
蓝牙服务器断开连接结果
 */
data class BleServiceResult(
    val bleName: String,
    val bleState: Int
)
