package com.nordarex.module_main.entity

/**
 * 未读消息数量
 */
data class MsgCount(var unreadCount: Int = 0)
