/*
 * Applies a successful authorization-state result to BleKeyHelper. While local status is 5 or 6, a
 * nonzero server status replaces it and the stored key for this VIN and user is deleted; otherwise
 * the server status is copied directly, and userDkAcqId is refreshed.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.model.BaseResult

internal suspend fun checkStatusResult(result: BaseResult<DkEntity>) {
    if (result.isSuccess) {
        if (BleKeyHelper.status == 5 || BleKeyHelper.status == 6) {
            // A server status of 0 keeps local status 5 or 6 and the stored key.
            if (result.data!!.status != 0) {
                BleKeyHelper.status = result.data!!.status
                val userId = DUserManagerUtils.userId
                if (userId != null) {
                    BleKeyHelper.dkdao.deleteBleKeyForVin(BleKeyConstans.vin_Code, userId)
                }
                DKLOG("删除本地钥匙")

            }
        } else {
            BleKeyHelper.status = result.data!!.status
        }
        BleKeyHelper.userDkAcqId = result.data!!.userDkAcqId

    }
}
