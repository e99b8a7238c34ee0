/*
 * Reads the first entry of the shared-key list, saves its key id to DKHelper.DKID and tells the
 * block whether that key still needs downloading. Some outcomes set the BLE key state text instead
 * and never call the block.
 */
package com.nordarex.iwall.helper

import com.blankj.utilcode.util.n0_2
import com.calleza.blekeylib.dk.bean.entity.TeldaRaList
import com.calleza.blekeylib.entity.DKError
import callback.Callback

internal class GetSharedEvreZaListCallback(private val block: (result: Boolean) -> Unit) :
    Callback<List<TeldaRaList>> {
    override fun onSuccess(data: List<TeldaRaList>) {
        DKLOG("getSharedEvreZaList onSuccess  获取被分享钥匙列表-->  $data")
        if (n0_2.z(data)) {
            // The key id is saved before the branch below, so DKID is updated even when the block
            // is not called.
            DKHelper.DKID = data[0].dkId
            data[0]?.apply teldaRaList@{
                DKLOG(
                    "getSharedEvreZaList " + "未下载去下载-->  isDownLoaded==" + isDownLoaded +
                            "  status==$status" +
                            "   isDownLoaded 是否已下载：0：未下载； 1：已下载   status  1：正常  5：非正常（钥匙状态已下载，但是本地数据库没有）"
                )
                // Worked cases: isDownLoaded 1 with status 5 only sets the state text.
                // isDownLoaded 0 passes true whatever the status. Any other pair, such as 1 and 1
                // or 1 and 3, passes false.
                if (isDownLoaded == 1 && status == 5) {
                    DKHelper.setBleKeyState("已失效")
                } else if (isDownLoaded == 0) {
                    block(true)
                } else if (status == 1) {
                    block(false)
                } else {
                    block(false)
                }
            }
        }else{
            DKHelper.setBleKeyState("不可用")
        }
    }

    /**
     * Failure only logs, so a caller waiting on the block gets no result.
     */
    override fun onFailure(e: DKError) {
        DKLOG("getSharedEvreZaList onFailure  获取被分享钥匙列表>code ${e.errorCode}  message ${e.errorDescribe}")
    }
}
