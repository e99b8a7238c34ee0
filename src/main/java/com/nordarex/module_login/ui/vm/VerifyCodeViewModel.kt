/*
 * Passes login and verification-code requests to LoginRepository and reports each outcome through
 * a Boolean callback. Two methods use the base class's launchNet helper. The others run inside
 * hasNet, launch in viewModelScope and collect a repository flow, where the repository's lambda
 * reports false and emissions report true.
 */
package com.nordarex.module_login.ui.vm

import androidx.lifecycle.viewModelScope
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.api.LoginRepository
import kotlinx.coroutines.launch

class VerifyCodeViewModel: BaseViewModel() {

    /**
     * Created on first use, then shared by every method here.
     */
    private val repository: LoginRepository by lazy { LoginRepository() }

    /**
     * The user returned by a successful login goes with block to DUserManagerUtils.getUserNext, so
     * block is not called here.
     */
    fun login(phoneNum:String, verifyCode: String, block: (Boolean) -> Unit){
        launchNet(true, requst = {
            repository.loginVerifyCode(phoneNum, verifyCode)
        }, result = { user ->
            DUserManagerUtils.getUserNext(user, block)
        })
    }

    fun sendVerifyCode(loginUser:String, scene:String, block: (Boolean) -> Unit){
        hasNet {
            viewModelScope.launch {
                // block(true) runs once per emitted value, and work still pending when
                // viewModelScope is cancelled may not report at all.
                repository.sendVerifyCode(loginUser, scene) { block(false) }.collect {
                    block(true)
                }
            }
        }

    }

    /**
     * Failure reaches block through launchNet's error hook and success through its result hook.
     */
    fun sendVerifyCodeTSP(scene:String, block: (Boolean) -> Unit){
        launchNet(requst = {
            repository.sendVerifyCodeTSP(scene)
        }, error = {
            block(false)
        }, result = {
            block(true)
        })

    }

    fun sendVerifyCodeWithAuth(scene:String, block: (Boolean) -> Unit){
        hasNet {
            viewModelScope.launch {
                repository.sendVerifyCodeWithAuth(scene) { block(false) }.collect {
                    block(true)
                }
            }
        }
    }
    fun verifyAlreadyLoginCodeAndConfirmSetedPwd(verifyCode:String, block: (Boolean) -> Unit){
        hasNet {
            viewModelScope.launch {
                repository.verifyAlreadyLoginCodeAndConfirmSetedPwd(verifyCode) {block(false)}.collect {
                    block(true)
                }
            }
        }
    }
    fun verifyUnLoginFindPwdCodeAndConfirmSetedPwd(loginUser:String, verifyCode: String, block: (Boolean) -> Unit){
        hasNet {
            viewModelScope.launch {
                repository.verifyUnLoginFindPwdCodeAndConfirmSetedPwd(loginUser, verifyCode) {block(false)}.collect {
                    block(true)
                }
            }
        }
    }

    /**
     * Same pattern: the repository lambda gives false, and each emission gives true.
     */
    fun verifyUnregisterCode(verifyCode: String, block: (Boolean) -> Unit){
        hasNet {
            viewModelScope.launch {
                repository.verifyUnregisterCode(verifyCode) {block(false)}.collect {
                    block(true)
                }
            }
        }
    }

}
