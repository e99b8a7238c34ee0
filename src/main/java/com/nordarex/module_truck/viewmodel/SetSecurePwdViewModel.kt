package com.nordarex.module_truck.viewmodel

import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_truck.api.TruckRepository

class SetSecurePwdViewModel :BaseViewModel(){
    val api by lazy { TruckRepository() }
    /**
     * block is wired only to result; unlike sendVerifyCode, no error callback is passed here.
     */
    fun setSecurePassword(pwd: String, verifyCode: String, scene: String, block: () -> Unit) {
        launchNet(requst = {
            api.setSecurePassword(pwd,verifyCode, scene)
        }, result = {
            block()
        })
    }
}
