/*
 * Declares the ARouter provider contract for the user module: login state, the current User and
 * UserInfo, refreshing info from the server, logout, quick login and device unbinding, with
 * asynchronous outcomes reported through callbacks.
 */
package com.nordarex.lib_common.interfaces

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.bean.UserInfo
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 用户相关组件化的接口
 */
interface DUserInterface : IProvider {

  /**
   * ARouter calls this when it first creates the provider, and the context may be null.
   */
  override fun init(context: Context?)

  fun isLogin(): Boolean

  /**
   * 从你的服务端获取当前用户的信息
   */
  fun updateUserInfo(callback: (success: Boolean) -> Unit)

  /**
   *  获取 user 对象
   */
  val user: User?

  /**
   *  获取 userInfo 对象
   */
  val userInfo: UserInfo?

  /**
   * @param force true, 即使本地不是登录状态, 也强制执行退出
   */
  fun logout(force: Boolean = false, callback: (status: Boolean) -> Unit)

  fun jumpQuickLoginPage(activity: FragmentActivity)

  fun getUserNext(user: User, callback: (Boolean) -> Unit)

  /**
   * 手动解绑(删除)设备
   */
  fun unbindDevice(callback: () -> Unit)
}
