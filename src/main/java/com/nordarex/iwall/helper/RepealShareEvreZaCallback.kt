/*
 * Maps the SDK result of revoking a shared key to a Boolean block: true on success, false on
 * failure. The block runs before the log line.
 */
package com.nordarex.iwall.helper

import com.calleza.blekeylib.entity.DKError
import callback.Callback

//撤销授权蓝牙钥匙
internal class RepealShareEvreZaCallback(private val block: (result: Boolean) -> Unit) : Callback<Boolean> {
    override fun onSuccess(success: Boolean) {
        block(true)
        DKLOG("repealShareEvreZa 撤销授权  onSuccess")
    }

    override fun onFailure(dkError: DKError) {
        block(false)
        DKLOG("repealShareEvreZa 撤销授权  onFailure =" + dkError.errorCode + "===" + dkError.errorDescribe)
    }
}
