/*
 * Describes one video monitoring entry: an online flag, a video URL and an integer view type.
 */
package com.nordarex.module_serve.entity

data class VideoMonitoringEntityItem(
    val onlineState: Boolean,
    val videoUrl: String,
    val viewType: Int,
)
