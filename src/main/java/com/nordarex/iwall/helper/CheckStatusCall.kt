/*
 * Queries the authorization state of the key for the vehicle whose VIN is held in
 * BleKeyConstans.vin_Code, returning the server's DkEntity result.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager

//查询钥匙状态
suspend fun checkStatusCall(): BaseResult<DkEntity> {
    return RetrofitManager.createApiIOV(VehicleApi::class.java)
        .authState(BleKeyConstans.vin_Code)
}
