/*
 * A successful SDK init sets DKHelper.isDKInit, logs the SDK version and then starts BLE through
 * DKHelper.initBle. A failure only logs and leaves isDKInit untouched.
 */
package com.nordarex.iwall.helper

import com.calleza.blekeylib.entity.DKError
import evreza.sdk.EvreZaSdk
import callback.Callback

/**
 *初始化SDK回调
 */
internal class InitCallback : Callback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        DKHelper.isDKInit = true // 初始化成功
        DKLOG("SDK初始化成功")
        DKLOG("版本号 ${EvreZaSdk.getVersion()}")
        DKHelper.initBle()
    }

    override fun onFailure(dkError: DKError) {
        DKLOG("SDK初始化失败")
    }
}
