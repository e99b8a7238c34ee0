package com.nordarex.iwall.bean

/*
DW蓝牙设备状态
 */
data class BleState(  val type: Int)
