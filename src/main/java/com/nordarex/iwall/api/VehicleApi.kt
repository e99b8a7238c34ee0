/*
 * Declares the suspend Retrofit endpoints of the fleet backend: reporting, calibration upload and
 * lookup, token fetch, asynchronous vehicle control with a separate result query, log saving, long
 * polling, authorization, dk operations and multipart file upload. Every call returns a BaseResult
 * that wraps the typed payload, so callers unwrap one shape. POST calls take a RequestBody that
 * the caller has already built, such as the JSON body from BaseRemoteRepository. The only method
 * with default arguments is the long-poll call, which fills its headers itself.
 */
package com.nordarex.iwall.api

import com.nordarex.iwall.entity.AsyncVehicleControlData
import com.nordarex.iwall.entity.AuthorizationResponse
import com.nordarex.iwall.entity.DkEntity
import com.nordarex.iwall.entity.RemoteVehicleControlInfo
import com.nordarex.iwall.entity.UploadResultEntity
import com.nordarex.lib_common.bean.LongPoolEntity
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_https.model.BaseResult

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit service. Every path starts with "/", so Retrofit resolves it against the base URL's
 * host root and drops any path part of the base URL.
 */
interface VehicleApi {
    /**
     * 上报数据
     */
    @POST("/fleet-app/v1/mobile/report")
    suspend fun report(@Body body: RequestBody): BaseResult<Any>

    /**
     * 镜子校准上传
     */
    @POST("/fleet-app/v1/ble/mobileMarkReport")
    suspend fun calibrationReport(@Body body: RequestBody): BaseResult<Any>

    /**
     * 镜子校准数据获取
     */
    @GET("/fleet-app/v1/ble/mobileMarkGet")
    suspend fun calibrationGet(
        @Query("modelSn") modelSn: String,
        @Query("topModelSn") topModelSn: String,
        @Query("mobileModel") mobileModel: String,
        @Query("mobileId") mobileId: String
    ): BaseResult<DkEntity>

    /**
     * Takes no parameters and returns its payload as a bare String inside BaseResult.
     */
    @GET("/arch-middle/preRequestToken")
    suspend fun getToken(): BaseResult<String>

    /**
     * 车辆控制
     * 支持单一控制和组合控制
     */
    @POST("/safe/fleet-app/vehicleControl/v2/controlAsync")
    suspend fun controlVehicleAsync(
        @Header("Open-Authorization") opeAuthorization: String,
        @Header("X-Request-Token") requestToken: String,
        @Body body: RequestBody
    ): BaseResult<RemoteVehicleControlInfo>


    /**
     * Unlike controlVehicleAsync, this call sends no headers or body; it reads
     * AsyncVehicleControlData for the given vin and Long id.
     */
    @GET("/fleet-app/vehicleControl/remote/vehicle/getResult")
    suspend fun fetchAsyncVehicleControlResult(
        @Query("vin") vin: String,
        @Query("id") id: Long
    ): BaseResult<AsyncVehicleControlData>

    /**
     * 车辆远控日志打印
     */
    @POST("/fleet-app/vehicleControl/saveAppFileLog")
    suspend fun saveAppFileLog(@Body body: RequestBody): BaseResult<Boolean>

    //获取长轮询消息——持续监听
    @GET("/dw-push/long-poll/receive")
    suspend fun getLongPpollReceive(
        @Header("msgDeviceId") msgDeviceId: String = CommonConstants.msgDeviceId,
        @Header("msgBizId") msgBizId: String = "6"
    ): BaseResult<LongPoolEntity>


    /**
     * Declares no parameters or headers.
     */
    @GET("/fleet-app/oauth/authorize")
    suspend fun authorize(): BaseResult<AuthorizationResponse>

    /**
     * The four dk endpoints below all return BaseResult<DkEntity>: check and authState send one
     * query value, and download and activate send a caller-built body.
     */
    @GET("/fleet-app/v1/dk/check")
    suspend fun check(@Query("dkId") id: String): BaseResult<DkEntity>

    @POST("/fleet-app/v1/dk/download")
    suspend fun download(@Body body: RequestBody): BaseResult<DkEntity>

    @POST("/fleet-app/v1/dk/activate")
    suspend fun activate(@Body body: RequestBody): BaseResult<DkEntity>

    @GET("/fleet-app/v1/dk/authState")
    suspend fun authState(@Query("vin") vin: String): BaseResult<DkEntity>

    //上传文件
    @Multipart
    @POST("/arch-middle/v1/upload/biz-object-pri/file")
    suspend fun upLoadFile(
        @Part file: MultipartBody.Part,
        @Query("dir") dir: String,
        @Query("submit") submit: Boolean,
    ): BaseResult<UploadResultEntity>
}
