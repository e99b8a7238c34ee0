package com.nordarex.module_truck.entity

/**
 * 校验密码结果结构体
 */
data class VerifyPwdEntity(
    var message: String = "",
    var result: Int = 0
)
