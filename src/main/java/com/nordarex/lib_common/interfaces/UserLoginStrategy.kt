/*
 * Login hook that reports success together with the resulting User, which may be null.
 */
package com.nordarex.lib_common.interfaces

import com.nordarex.lib_common.bean.User

/**
 * 公用登录策略, 用户调用需要登录的功能时使用
 */
interface UserLoginStrategy {
  fun onLogin(callback: (success: Boolean, message: User?) -> Unit)
}
