/*
 * Turns the SDK share-key result into a Boolean for the block, true on success and false on
 * failure, calling the block before it logs.
 */
package com.nordarex.iwall.helper

import com.calleza.blekeylib.entity.DKError
import callback.Callback

internal class ShareEvreZaCallback(private val block: (result: Boolean) -> Unit) : Callback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        block(true)
        DKLOG("shareEvreZa 分享蓝牙钥匙  onSuccess")
    }

    override fun onFailure(dkError: DKError) {
        block(false)
        DKLOG("shareEvreZa 分享蓝牙钥匙  onFailure =" + dkError.errorCode + "===" + dkError.errorDescribe)
    }
}
