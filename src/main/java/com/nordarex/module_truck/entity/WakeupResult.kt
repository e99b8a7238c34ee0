package com.nordarex.module_truck.entity

/**
 * 唤醒结果结构体
 */
data class WakeupResult(
    var resultCode: String = "",
    var errorMsg: String = ""
)
