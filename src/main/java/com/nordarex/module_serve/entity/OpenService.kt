/*
 * Pairs a service name with its address string as one value.
 */
package com.nordarex.module_serve.entity

data class OpenService(
    /**
     * 服务名称
     */
    val svcName: String,
    /**
     * 地址
     */
    val svcUrl: String
)
