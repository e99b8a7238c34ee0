package com.nordarex.lib_common.interfaces.event

/**
 * 已经登录事件
 */
class LoginEvent
