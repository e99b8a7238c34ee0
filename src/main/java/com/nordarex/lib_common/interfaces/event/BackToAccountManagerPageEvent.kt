package com.nordarex.lib_common.interfaces.event

/**
 *
 * 返回账户管理页面事件
 */
class BackToAccountManagerPageEvent
