/*
 * Turns an authorization result into an SDK activation for the single vehicle DKHelper.VIN and
 * reports the outcome through block. Only a successful result reaches the SDK, which is passed its
 * data.code. When activation succeeds and the id check passes, the first returned id becomes
 * DKHelper.DKID, and the current vehicle key is set before block(true). An SDK failure or a failed
 * authorization reports false.
 */
package com.nordarex.iwall.helper

import com.blankj.utilcode.util.n0_2
import com.nordarex.iwall.entity.AuthorizationResponse
import com.nordarex.lib_https.model.BaseResult
import com.calleza.blekeylib.entity.DKError
import evreza.sdk.EvreZaSdk
import activate.ActivateCallback

internal fun activateEvreZaResult(
    result: BaseResult<AuthorizationResponse>,
    block: (Boolean) -> Unit,
) = if (result.isSuccess()) {
    EvreZaSdk.getInstance().activateEvreZa2(
        arrayOf(DKHelper.VIN),
        result.data.code,
        object : ActivateCallback<List<String>> {
            override fun onSuccess(dkId: List<String>) {
                // This branch calls block(true). The else branch logs and calls
                // block(false).
                if (n0_2.z(dkId)) {
                    // Only the first id is kept, even if several are returned.
                    DKHelper.DKID = dkId[0]
                    DKLOG("activateEvreZa onSuccess 后设置   setCurrentVehicleDK  DKID=${DKHelper.DKID}")
                    DKHelper.setCurrentVehicleDK()
                    block(true)
                } else {
                    DKLOG("activateEvreZa onSuccess dkId是null  DKID是=${DKHelper.DKID}")
                    block(false)
                }
            }

            override fun onFailure(dkError: DKError) {
                // block runs before the log line, so the error is logged after the caller has
                // already reacted.
                block(false)
                DKLOG("activateEvreZa  onFailure =${dkError.errorCode}===${dkError.errorDescribe}")
            }
        }
    )
} else {
    block(false)
    DKLOG("activateEvreZa  authorize error =${result.message}")
}
