/*
 * Runs three flows that set a login password. Each method RSA-encrypts the plaintext password with
 * StringUtils, passes it to the matching LoginRepository call inside viewModelScope, and reports
 * the result through a boolean callback. All three share one repository, created on first use.
 */
package com.nordarex.module_login.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_common.StringUtils
import com.nordarex.lib_common.bean.User
import com.nordarex.module_login.api.LoginRepository
import kotlinx.coroutines.launch

class SetPwdViewModel : BaseViewModel() {

    var userInfo: MutableLiveData<User> = MutableLiveData()

    /**
     * 为当前账号设置登录密码
     */
    fun setPwd(password: String, block: (state: Boolean) -> Unit) {
        // The launch is cancelled when the ViewModel is cleared, so the callback may never be
        // invoked after that.
        viewModelScope.launch {
            //加密
            val finalPwd = StringUtils.dwEncryptRSA(password)
            // The error lambda reports false. Every value the flow emits reports true, so the
            // callback fires once per emission.
            repository.setPwd(finalPwd,
                error = {block(false)}
            ).collect {
                block(true)
            }
        }
    }

    /**
     * 已登录状态下，校验验证码并设置新的登录密码
     */
    fun verifyAlreadyLoginCodeAndConfirmSetedPwd(verifyCode: String,password: String,
        block: (state: Boolean) -> Unit) {
        viewModelScope.launch {
            //加密
            val encryptPwd = StringUtils.dwEncryptRSA(password)
            repository.verifyAlreadyLoginCodeAndConfirmSetedPwd(verifyCode,encryptPwd,
                error = {block(false)}
            ).collect {
                block(true)
            }
        }
    }

    /**
     * 未登录状态下找回登录密码：校验验证码并设置新的登录密码
     */
    fun verifyUnLoginFindPwdCodeAndConfirmSetedPwd(loginUser: String, verifyCode: String,password: String,
        block: (state: Boolean) -> Unit) {
        viewModelScope.launch {
            //加密
            val encryptPwd = StringUtils.dwEncryptRSA(password)
            repository.verifyUnLoginFindPwdCodeAndConfirmSetedPwd(loginUser,verifyCode,encryptPwd,
                error = {block(false)}
            ).collect {
                block(true)
            }
        }
    }

    /**
     * Lazy creation builds a single repository the first time any method needs it.
     */
    private val repository: LoginRepository by lazy {
        LoginRepository()
    }
}
