/*
 * Pairs a video monitoring service's name with its URL; both are required, with no defaults.
 */
package com.nordarex.module_serve.entity

data class VideoMonitoringServiceEntityItem(
    val svcName: String,
    val svcUrl: String,
)
