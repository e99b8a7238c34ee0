/*
 * Password login: pwdLogin runs the password through StringUtils.dwEncryptRSA before calling
 * loginPwd inside launchNet. The result and the caller's Boolean callback then go to
 * DUserManagerUtils.getUserNext, which decides what the callback receives.
 */
package com.nordarex.module_login.ui.vm

import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_common.StringUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.api.LoginRepository

class PwdLoginViewModel : BaseViewModel() {

    val api: LoginRepository by lazy { LoginRepository() }

    fun pwdLogin(
        phoneNum: String,
        password: String,
        block: (Boolean) -> Unit
    ) {
        launchNet(
            requst = {
                api.loginPwd(phoneNum, StringUtils.dwEncryptRSA(password))
            },
            result = {
                DUserManagerUtils.getUserNext(it, block)
            },
            showTip = true,
        )
    }
}
