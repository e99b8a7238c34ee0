package com.nordarex.iwall.bean

/*
蓝牙连接结果
 */
data class BleConnectionResult(
    val bleName: String,//蓝牙名称
    val bleState: Int
)
