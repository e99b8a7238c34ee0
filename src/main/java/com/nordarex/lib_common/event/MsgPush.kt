package com.nordarex.lib_common.event

//消息推送
class MsgPush
