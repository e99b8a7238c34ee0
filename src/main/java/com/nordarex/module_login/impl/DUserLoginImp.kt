/*
 * Holds the signed-in user and profile in memory, mirrored to MMKV under "user_data" and
 * "userInfo_data", and serves them through DUserInterface as an ARouter route. init must run first
 * so loadData restores any stored session. Login enters through getUserNext, which stores the
 * user, sets the Retrofit token, binds the push device and then fetches the profile. Logout
 * unbinds the device, may call the server, and ends in logoutClear, which wipes memory, storage
 * and token and posts LogoutEvent.
 */
package com.nordarex.module_login.impl

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.nordarex.iwall.helper.launchIOAndCancel
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.bean.UserInfo
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_common.interfaces.DUserInterface
import com.nordarex.lib_common.interfaces.event.LoginEvent
import com.nordarex.lib_common.interfaces.event.LogoutEvent
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.module_login.api.LoginRepository
import com.tencent.mmkv.MMKV
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus

@Route(path = "/login/DLoginImpl")
class DUserLoginImp : DUserInterface {

    /**
     * A null value means logged out, because isLogin checks only this field.
     */
    private var localUser: User? = null
    private var localUserInfo: UserInfo? = null
    val loginRepository: LoginRepository by lazy { LoginRepository() }

    override val userInfo: UserInfo?
        get() = localUserInfo

    override val user: User?
        get() = localUser

    private fun loadData() {
        localUser = MMKV.defaultMMKV()?.decodeParcelable("user_data", User::class.java)
        localUserInfo = MMKV.defaultMMKV()?.decodeParcelable("userInfo_data", UserInfo::class.java)
    }

    internal fun logoutClear() {
        localUser = null
        localUserInfo = null
        removeUserData()
        RetrofitManager.clearToken()
        EventBus.getDefault().post(LogoutEvent())
    }

    private fun removeUserData() {
        MMKVUtils.removeKey("userInfo_data")
        MMKVUtils.removeKey("user_data")
    }

    private fun saveUser(user: User) {
        MMKVUtils.putParcelable("user_data", user)
    }

    private fun saveUserInfo(info: UserInfo) {
        MMKVUtils.putParcelable("userInfo_data", info)
    }

    override fun init(context: Context?) {
        loadData()
    }

    override fun isLogin(): Boolean = localUser != null

    override fun jumpQuickLoginPage(activity: FragmentActivity) {
        JGOneKeyLoginImpl.loginAuth(activity)
    }

    override fun getUserNext(user: User, callback: (Boolean) -> Unit) {
        saveUser(user)
        localUser = user
        // A null token is sent on as an empty string.
        RetrofitManager.addToken(user.token ?: "")
        // bindDevice reads localUser for the userId, so the assignment above must come first.
        bindDevice()
        // The caller hears the result before LoginEvent is posted, and the event is posted only
        // when the profile loads.
        updateUserInfo {
            callback.invoke(it)
            if (it) EventBus.getDefault().post(LoginEvent())
        }
    }

    override fun logout(forced: Boolean, callback: (Boolean) -> Unit) {
        if (isLogin()) {
            unbindDevice {
                // When forced is true, the server logout request is skipped and only local state
                // is cleared.
                if (forced) {
                    logoutClear()
                    callback.invoke(true)
                } else {
                    launchIOAndCancel({ loginRepository.logout() }) {
                        logoutClear()
                        callback.invoke(true)
                    }
                }
            }
        } else {
            // False means there was no session, so nothing is cleared and no event is posted.
            callback.invoke(false)
        }
    }

    override fun unbindDevice(callback: () -> Unit) {
        // The second and trailing lambdas both run callback, so logout goes on whichever of them
        // the helper invokes.
        launchIOAndCancel({ loginRepository.bindDevice(pushDeviceId, localUser?.userId ?: "", "UNBOUND") },
            { callback() }) { callback() }
    }

    private fun bindDevice() {
        launchIOAndCancel({ loginRepository.bindDevice(pushDeviceId, localUser?.userId ?: "", "BINDING") },
            { }) { }
    }

    val pushDeviceId: String
        get() = CommonConstants.registrationID

    override fun updateUserInfo(callback: (Boolean) -> Unit) {
        launchIOAndCancel({ loginRepository.pullUserInfo() }) { result ->
            // Any code other than "00000" drops the current session
            if (result.code != BaseResult.STATE_SUCCESS) {
                // Unlike logoutClear, this leaves the MMKV copies in place and posts no
                // LogoutEvent.
                RetrofitManager.clearToken()
                localUser = null
                localUserInfo = null
                Log.d("DUserLoginImp", "updateUserInfo-it.message: " + result.message)
                // Messages that mention "token" are logged but not shown as a toast.
                if (result.message.isNotEmpty() && !result.message.contains("token"))
                    ToastHelper.show(result.message)
                callback(false)
            }else {
                // A success code with null data reports false but keeps the session and token.
                result.data?.run {
                    localUserInfo = this
                    saveUserInfo(this)
                    callback(true)
                } ?: callback(false)
            }
        }
    }

}
