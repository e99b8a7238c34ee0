/*
 * Declares a Retrofit service with two suspend POST endpoints. Each takes a prebuilt RequestBody
 * and returns its payload inside BaseResult; TruckLoginRepository creates the service and builds
 * the bodies.
 */
package com.nordarex.module_truck.api

import com.nordarex.lib_https.model.BaseResult
import com.nordarex.module_truck.entity.QRResultEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

internal interface TruckLoginApi {


    /**
     * 扫码登陆
     * @param body RequestBody
     * @return BaseResult<QRResultEntity>
     */
    @POST("/idaasweb/user/login/qrcode/operate")
    suspend fun operateQrCode(@Body body: RequestBody): BaseResult<QRResultEntity>

    /**
     * 联系车主
     * @param body RequestBody
     * @return BaseResult<Any>
     */
    @POST("/nordarex-app/index/v1/contactOwner")
    suspend fun contactOwner(@Body body: RequestBody): BaseResult<Any>

}
