/*
 * Immutable holder with no default values, so every field, including the openService list, must be
 * supplied when it is constructed.
 */
package com.nordarex.module_serve.entity

data class EntOpenServiceResp(
    /**
     * 租户id
     */
    val tenantId: Long,
    /**
     * 是否管理员
     */
    val admin: Boolean,
    /**
     * 是否司机
     */
    val driver: Boolean,
    /**
     * 企业名
     */
    val entName: String,
    val driverHasVinCount: Int,
    val openService: List<OpenService>
)
