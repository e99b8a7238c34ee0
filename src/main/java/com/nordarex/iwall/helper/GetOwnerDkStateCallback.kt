/*
 * Handles the owner's key status query. On success it stores the returned key id in DKHelper.DKID
 * and forwards the status int to the block. On failure it only sets the BLE key state text, so the
 * block is not called.
 */
package com.nordarex.iwall.helper

import com.calleza.blekeylib.dk.bean.OwnerStatusEntiy
import com.calleza.blekeylib.entity.DKError
import callback.Callback

internal class GetOwnerDkStateCallback(private val block: (state: Int) -> Unit) : Callback<OwnerStatusEntiy> {
    override fun onSuccess(ownerStatusEntiy: OwnerStatusEntiy) {
        // When dkId is null, nothing is stored, nothing is logged and the block never runs, even
        // though a status was returned.
        ownerStatusEntiy.dkId?.let {
            DKHelper.DKID = it
            DKLOG("getOwnerEvreZaStatus onSuccess  获取车主的钥匙状态  ${ownerStatusEntiy.status} " +
                    " DKID=  ${ownerStatusEntiy.dkId}  车主的钥匙状态1：正常； 2：冻结； 3：吊销  4：未激活  5：未下载")
            block(ownerStatusEntiy.status)
        }
    }

    override fun onFailure(e: DKError) {
        DKHelper.setBleKeyState("不可用")
        DKLOG("getOwnerEvreZaStatus onFailure  获取车主的钥匙状态>code ${e.errorCode}  message ${e.errorDescribe}")
    }
}
