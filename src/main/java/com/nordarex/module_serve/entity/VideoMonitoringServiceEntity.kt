/*
 * Names a mutable list of video monitoring service items as its own type.
 */
package com.nordarex.module_serve.entity

class VideoMonitoringServiceEntity : ArrayList<VideoMonitoringServiceEntityItem>()
