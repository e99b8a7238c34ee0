/*
 * Logs in with one loginToken through loginJiGuang. It reports (false, null) through onError and
 * (true, user) for each User the repository flow emits.
 */
package com.nordarex.module_login.impl.strategy

import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.interfaces.UserLoginStrategy
import com.nordarex.module_login.api.LoginRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @description 快速登录策略
 */
class QuickLoginStrategy(private val loginToken: String) : UserLoginStrategy {
    private val repository: LoginRepository by lazy { LoginRepository() }
    override fun onLogin(onLoginRespBlock: (Boolean, User?) -> Unit){
        // Runs in a new IO-dispatcher scope that nothing here keeps or cancels, so the callback is
        // invoked on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            repository.getData({ repository.loginJiGuang(loginToken) }, onError = { onLoginRespBlock.invoke(false, null) }).collect {
                onLoginRespBlock.invoke(true, it)
            }
        }
    }
}
