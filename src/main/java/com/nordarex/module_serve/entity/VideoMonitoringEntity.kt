/*
 * Names a mutable list of video monitoring items as its own type.
 */
package com.nordarex.module_serve.entity

class VideoMonitoringEntity : ArrayList<VideoMonitoringEntityItem>()
