/*
 * Queries one digital key's status by dkId through VehicleApi.check, returning the server's
 * BaseResult of DkEntity unchanged.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager

//查询钥匙状态
suspend fun checkKeyStatusCall(dkId: String): BaseResult<DkEntity> {
    return RetrofitManager.createApiIOV(VehicleApi::class.java)
        .check(dkId)
}
