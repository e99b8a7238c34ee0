package com.nordarex.lib_common.interfaces.event

// 更新用户信息的时候发送的一个事件
class UserInfoChangedEvent {
}
