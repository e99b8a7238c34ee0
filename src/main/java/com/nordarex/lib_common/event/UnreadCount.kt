package com.nordarex.lib_common.event

//未读消息提示
data class UnreadCount(var isRedPoint: Boolean = false)
