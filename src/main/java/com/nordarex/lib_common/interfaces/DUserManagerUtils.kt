/*
 * Static facade that forwards user queries and actions to the DUserInterface implementation
 * ARouter resolves. userId, userToken and userMobile read a field off user or userInfo and return
 * null when that object is null.
 */
package com.nordarex.lib_common.interfaces

import androidx.fragment.app.FragmentActivity
import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.bean.UserInfo
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Each member looks up the DUserInterface implementation via ARouter.getInstance().navigation on
 * every call; nothing is cached here.
 */
class DUserManagerUtils {
  companion object {

    val user: User?
      get() = ARouter.getInstance().navigation(DUserInterface::class.java).user
    /**
     * 获取用户 userid
     */
    val userId: String?
      get() = user?.userId

    val userToken: String?
      get() = user?.token

    val userInfo: UserInfo?
      get() = ARouter.getInstance().navigation(DUserInterface::class.java).userInfo

    fun isLogin(): Boolean {
      return ARouter.getInstance().navigation(DUserInterface::class.java).isLogin()
    }

    /**
     * Either source reporting true wins: with userInfo.passwordExist false and user.passwordExist
     * true, the result is true, and a null userInfo simply falls through to user.
     */
    fun hasSetPassword(): Boolean {
      // 首先从 userInfo 中取 passwordExist, userInfo 取不到再去 user 中去取
      return userInfo?.passwordExist == true || user?.passwordExist == true
    }

    /**
     * Only userInfo is consulted, so a null userInfo or a flag that is not true gives false.
     */
    fun hasSecurePassword(): Boolean {
      return userInfo?.isSetSecurePassword == true
    }

    fun updateUserInfo(callback: (success: Boolean) -> Unit) {
      ARouter.getInstance().navigation(DUserInterface::class.java).updateUserInfo(callback)
    }

    /**
     * Both force and the callback go straight to the service; the only behaviour added here is the
     * default force = false.
     */
    fun logout(force: Boolean = false, callback: (status: Boolean) -> Unit) {
      ARouter.getInstance().navigation(DUserInterface::class.java).logout(force, callback)
    }

    fun jumpQuickLoginPage(activity: FragmentActivity) {
      ARouter.getInstance().navigation(DUserInterface::class.java).jumpQuickLoginPage(activity)
    }

    /**
     * 获取用户手机号, 取不到时返回空
     */
    val userMobile: String?
      get() {
        return userInfo?.mobile
      }

    fun getUserNext(user: User, callback: (Boolean) -> Unit) {
      ARouter.getInstance().navigation(DUserInterface::class.java).getUserNext(user, callback)
    }

  }

}
