package com.nordarex.lib_common.interfaces

import androidx.fragment.app.FragmentActivity
import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.bean.UserInfo
import t0.e_2

/**
 * 用户相关类
 */
interface UserInterface : e_2 {
  /**
   * Write side of the stored user; DUserInterface exposes only reads, login and logout.
   */
  fun saveUser(user: User)
  fun removeUser()
  fun saveUserInfo(userInfo: UserInfo)

  fun isLogin(): Boolean

  fun getUser(): User?

  fun getUserInfo(): UserInfo?

  fun jgLogin(activity: FragmentActivity)

}
