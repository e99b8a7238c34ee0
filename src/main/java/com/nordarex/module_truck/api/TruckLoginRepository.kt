/*
 * Wraps TruckLoginApi: initApi gets the service from RetrofitManager.createApiIOV. Each suspend
 * method packs its arguments into the map returned by getParamsMap, converts that map with
 * getRequestBody and awaits the matching endpoint, returning its BaseResult unchanged.
 */
package com.nordarex.module_truck.api

import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.module_truck.entity.QRResultEntity

internal class TruckLoginRepository : BaseRepository<TruckLoginApi>() {
    override fun initApi(): TruckLoginApi {
        return RetrofitManager.createApiIOV(TruckLoginApi::class.java)
    }

    /**
     * 登陆
     * @param qrCodeId String
     * @param modifiedTag String
     * @param operateType String
     * @return BaseResult<QRResultEntity>
     */
    suspend fun operateQrCode( qrCodeId: String, modifiedTag: String, operateType: String,): BaseResult<QRResultEntity>{
        // apply adds the three fields to whatever the getParamsMap map already holds, then passes
        // the same map on as the body.
        return api.operateQrCode(getRequestBody(getParamsMap().apply {
            put("qrCodeId", qrCodeId)
            put("modifiedTag", modifiedTag)
            put("operateType", operateType)
        }))
    }

    /**
     * 联系车主
     * @param vin String
     * @param type Int
     * @return BaseResult<Any>
     */
    suspend fun contactOwner( vin: String, type: Int): BaseResult<Any>{
        return api.contactOwner(getRequestBody(getParamsMap().apply {
            put("vin", vin)
            // type goes in as an Int rather than a String, so the body keeps it numeric.
            put("type", type)
        }))
    }
}
