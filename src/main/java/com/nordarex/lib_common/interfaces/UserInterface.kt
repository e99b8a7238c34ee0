/*
 * User store contract: save or remove the User, save UserInfo, read both back, check login state
 * and start jgLogin from an activity.
 */
package com.nordarex.lib_common.interfaces

import androidx.fragment.app.FragmentActivity
import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.bean.UserInfo
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 用户相关类
 */
interface UserInterface : IProvider {
  fun saveUser(user: User)
  fun removeUser()
  fun saveUserInfo(userInfo: UserInfo)

  fun isLogin(): Boolean

  fun getUser(): User?

  fun getUserInfo(): UserInfo?

  fun jgLogin(activity: FragmentActivity)

}
