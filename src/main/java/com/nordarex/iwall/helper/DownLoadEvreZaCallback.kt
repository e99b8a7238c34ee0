/*
 * Adapts the SDK's Boolean callback for the key download into one Boolean block. Success passes
 * true. Failure passes false, except for one specific error code, which also passes true. Each
 * path logs before calling the block.
 */
package com.nordarex.iwall.helper

import com.calleza.blekeylib.entity.DKError
import callback.Callback

/**
 * 下载账号的手机钥匙信息 回调
 * @property block Function1<Boolean, Unit>
 */
internal class DownLoadEvreZaCallback(
    private val block: (result: Boolean) -> Unit
) : Callback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        DKLOG("downLoadEvreZa  onSuccess ")
        block(true)
    }

    override fun onFailure(dkError: DKError) {
        DKLOG("downLoadEvreZa  onFailure =" + dkError.errorCode + "===" + dkError.errorDescribe)
        // 该错误码同样按下载成功处理
        if (dkError.errorCode == "03040010".toInt()) {
            block(true)
        } else {
            block(false)
        }
    }
}
