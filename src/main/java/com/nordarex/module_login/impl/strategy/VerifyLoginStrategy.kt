/*
 * Logs in with a phone number and verification code, which is sent unchanged. Repository errors
 * give (false, null), and each emitted User gives (true, user).
 */
package com.nordarex.module_login.impl.strategy

import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.interfaces.UserLoginStrategy
import com.nordarex.module_login.api.LoginRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @description 验证码方式登录策略
 */
class VerifyLoginStrategy(
    private val phoneNum: String,
    private val verifyCode: String,
    private val viewModelScope: CoroutineScope
) : UserLoginStrategy {
    private val repository: LoginRepository by lazy { LoginRepository() }
    override fun onLogin(onLoginRespBlock: (Boolean, User?) -> Unit) {
        // Launching in the supplied scope ties collection to it, so cancelling that scope also
        // cancels the request.
        viewModelScope.launch {
            repository.getData({ repository.loginVerifyCode(phoneNum, verifyCode) }, onError = { onLoginRespBlock.invoke(false, null) })
            .collect {
                onLoginRespBlock.invoke(true, it)
            }
        }
    }
}
