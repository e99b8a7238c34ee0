/*
 * Defines three string labels for the development, test and live build stages.
 */
package com.nordarex.lib_common.constant

object VersionStatus {

    const val DEBUG = "VERSION_STATUS_DEBUG" // 开发
    const val TEST = "VERSION_STATUS_TEST" // 测试
    const val RELEASE = "VERSION_STATUS_RELEASE" // 线上
}
