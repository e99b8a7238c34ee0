package com.nordarex.lib_common.event

/**
 * 停止定位服务
 */
class StopDwLocationService {

}
