package com.nordarex.module_truck.entity

/**
 * 校验密码结果结构体
 */
data class VerifyPwdEntity(
    var message: String = "",
    var result: Int = 0
) {
    /**
     * 安防密码有效（已设置且启用）时为 true，控车前需先校验
     */
    val isValid: Boolean
        get() = result == 1
}
