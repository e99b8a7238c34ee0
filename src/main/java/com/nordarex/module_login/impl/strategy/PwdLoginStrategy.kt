/*
 * Logs in with a phone number and password. onLogin launches in the supplied scope and has
 * LoginRepository.getData run loginPwd. It reports (false, null) through onError and (true, user)
 * for each collected result.
 */
package com.nordarex.module_login.impl.strategy

import com.nordarex.lib_common.StringUtils
import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.interfaces.UserLoginStrategy
import com.nordarex.module_login.api.LoginRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @description 密码登录策略
 */
class PwdLoginStrategy(
    private val phoneNum: String,
    private val password: String,
    private val viewModelScope: CoroutineScope
) : UserLoginStrategy {
    private val repository: LoginRepository by lazy { LoginRepository() }
    override fun onLogin(onLoginRespBlock: (Boolean, User?) -> Unit) {
        viewModelScope.launch {
            // The password goes through StringUtils.dwEncryptRSA before loginPwd, and the phone
            // number is sent as given.
            repository.getData({ repository.loginPwd(phoneNum, StringUtils.dwEncryptRSA(password)) }, onError = {
                onLoginRespBlock.invoke(
                    false,
                    null
                )
            }).collect {
                onLoginRespBlock.invoke(true, it)
            }
        }
    }
}
