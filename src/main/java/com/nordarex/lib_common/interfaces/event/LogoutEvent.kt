package com.nordarex.lib_common.interfaces.event

/**
 *
 * 注销登录事件
 */
class LogoutEvent
