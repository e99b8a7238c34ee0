package com.nordarex.module_truck.entity

/**
 * 校验密码结果结构体
 */
data class VerifyPwdEntity(
    var message: String = "",
    var result: Int = 0
) {
    /**
     * 控车前需先输入安防密码时为 true：result 为 1 表示之前的校验仍有效，无需再输
     */
    val isValid: Boolean
        get() = result != 1
}
