/*
 * Sends and checks verification codes through TruckRepository, running each request via launchNet
 * and reporting back through the caller's callback.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_truck.api.TruckRepository

class SecurePwdViewModel :BaseViewModel(){
    /**
     * Lazy, so the repository is created only on first request.
     */
    val api by lazy { TruckRepository() }

    /**
     * 获取验证码
     */
    fun sendVerifyCode(scene:String,block: (Boolean) -> Unit) {

        // block gets false from error and true from result.
        launchNet(requst = {
            api.sendVerifyCode(scene)
        }, error = {
            block(false)

        }, result = {
            block(true)
        })
    }


    /**
     * verifyCode goes to the repository before scene, and with no error lambda, block runs only on
     * success.
     */
    fun verifyCode(scene:String,verifyCode: String, block: () -> Unit) {
        launchNet(requst = {
            api.verifyCode(verifyCode,scene)
        }, result = {
            block()
        })

    }
}
