/*
 * Declares the Retrofit service for the truck module's HTTP calls. Each suspend method maps to one
 * GET or POST path and returns the response wrapped in BaseResult with a typed payload, or Any
 * where only the envelope matters. GET methods pass their inputs as query parameters or headers.
 * Most POST methods take a ready-made RequestBody whose fields TruckRepository fills. The
 * interface keeps no state: Retrofit generates the implementation, and TruckRepository forwards
 * every call to it.
 */
package com.nordarex.module_truck.api

import com.nordarex.iwall.entity.DkEntity
import com.nordarex.iwall.entity.SurveyInfoEntity
import com.nordarex.iwall.entity.WarmHistoryEntity
import com.nordarex.lib_common.bean.ConfigInfo
import com.nordarex.lib_common.bean.LongPoolEntity
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.module_truck.entity.BatteryConf
import com.nordarex.module_truck.entity.CalibrationCode
import com.nordarex.module_truck.entity.EventId
import com.nordarex.module_truck.entity.MobileEntity
import com.nordarex.module_truck.entity.QRResultEntity
import com.nordarex.module_truck.entity.ScanQrEntity
import com.nordarex.module_truck.entity.UserEntity
import com.nordarex.module_truck.entity.VehicleDetail
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.entity.VehicleList
import com.nordarex.module_truck.entity.VerifyPwdEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface TruckApi {

    /**
     * Asks for the state of the vehicle named by the vin query parameter and returns it as a
     * DkEntity.
     */
    @GET("/nordarex-app/v1/dk/authState")
    suspend fun authState(@Query("vin") vin: String): BaseResult<DkEntity>

    @GET("/nordarex-app/v1/battery/conf/control")
    suspend fun batteryConf(@Query("vin") vin: String): BaseResult<BatteryConf>

    /**
     * The body carries the password field. The payload is typed Any, so callers can only rely on
     * the BaseResult envelope.
     */
    @POST("/nordarex-app/index/checkSecurePassword")
    suspend fun checkSecurePassword(@Body paramsBody: RequestBody): BaseResult<Any>

    @GET("/nordarex-app/index/v1/configInfo")
    suspend fun configInfo(): BaseResult<ConfigInfo>

    @POST("/nordarex-app/index/v1/contactOwner")
    suspend fun contactOwner(@Body paramsBody: RequestBody): BaseResult<Any>

    @GET("/nordarex-app/config/v1/getCalibrationCode")
    suspend fun getCalibrationCode(): BaseResult<CalibrationCode>

    /**
     * The body holds only the vin, and the owner's number comes back inside a MobileEntity.
     */
    @POST("/nordarex-app/index/v1/getOwnerTel")
    suspend fun getOwnerTel(@Body paramsBody: RequestBody): BaseResult<MobileEntity>

    /**
     * Both headers have defaults, so a call with no arguments is valid. Kotlin evaluates the
     * msgDeviceId default at each call, so the current CommonConstants value is sent. This path
     * sits under dw-push rather than nordarex-app.
     */
    @GET("/dw-push/long-poll/receive")
    suspend fun getPollResult(
        @Header("msgDeviceId") msgDeviceId: String = CommonConstants.msgDeviceId,
        @Header("msgBizId") msgBizId: String = "6"//获取轮询消息体
    ): BaseResult<LongPoolEntity>



    @GET("/nordarex-app/index/v1/getSelectedVehicle")
    suspend fun getSelectedVehicle(
        @Query("mobileId") mobileId: String,
        @Query("vin") vin: String
    ): BaseResult<VehicleEntity>

    @GET("/nordarex-app/survey/getSurveyInfo")
    suspend fun getSurveyInfo(): BaseResult<SurveyInfoEntity>

    @GET("/nordarex-app/login/user/getOne")
    suspend fun getUsergetOne(): BaseResult<UserEntity>

    /**
     * All vins travel as one String query value. Retrofit writes the Boolean as "true" or "false".
     */
    @GET("/nordarex-app/index/v1/getVehicleList")
    suspend fun getVehicleList(
        @Query("vins") vins: String,
        @Query("mobileId") mobileId: String,
        @Query("ifGetFullData") ifGetFullData: Boolean
    ): BaseResult<VehicleList>

    /**
     * Only the nested VehicleState is returned here, not the full VehicleEntity that
     * getSelectedVehicle yields.
     */
    @GET("/nordarex-app/index/v1/vehicle/state")
    suspend fun getVehicleState(@Query("vin") vin: String): BaseResult<VehicleEntity.VehicleState>

    /**
     * pageSize has a default but comes before pageNo, which has none. A caller that wants the
     * default must name pageNo, as TruckRepository does. For example, pageNo = 2 sends
     * pageSize=10&pageNo=2.
     */
    @GET("/nordarex-app/v1/battery/heating/records")
    suspend fun getWarmHistoryList(
        @Query("vin") vin: String,
        @Query("pageSize") pageSize: Int = 10,
        @Query("pageNo") pageNo: Int
    ): BaseResult<WarmHistoryEntity>

    /**
     * The four battery cooling and heating calls all return an EventId rather than the final
     * state.
     */
    @POST("/nordarex-app/battery/immediateStartOrStopCooling")
    suspend fun immediateStartOrStopCooling(@Body paramsBody: RequestBody): BaseResult<EventId>

    @POST("/nordarex-app/battery/immediateStartOrStopHeating")
    suspend fun immediateStartOrStopHeating(@Body paramsBody: RequestBody): BaseResult<EventId>

    @POST("/nordarex-app/battery/makeOrCancelAppointmentCooling")
    suspend fun makeOrCancelAppointmentCooling(@Body paramsBody: RequestBody): BaseResult<EventId>

    @POST("/nordarex-app/battery/makeOrCancelAppointmentHeating")
    suspend fun makeOrCancelAppointmentHeating(@Body paramsBody: RequestBody): BaseResult<EventId>

    /**
     * This path is outside the nordarex-app prefix and resolves from the same host root.
     */
    @POST("/idaasweb/user/login/qrcode/operate")
    suspend fun operateQrCode(@Body paramsBody: RequestBody): BaseResult<QRResultEntity>

    /**
     * The body is built by TruckRepository.report from device fields and the push device id.
     */
    @POST("/nordarex-app/v1/mobile/report")
    suspend fun report(@Body paramsBody: RequestBody): BaseResult<Any>

    /**
     * The qrCode goes in the query string, so Retrofit URL-encodes it.
     */
    @GET("/nordarex-app/terminal/v1/scanQr")
    suspend fun scanQr(@Query("qrCode") qrCode: String): BaseResult<ScanQrEntity>

    @POST("/nordarex-app/index/v1/selectCurrentVin")
    suspend fun selectCurrentVin(@Body paramsBody: RequestBody): BaseResult<Any>

    @POST("/nordarex-app/sms/sendVerifyCode")
    suspend fun sendVerifyCode(@Body paramsBody: RequestBody): BaseResult<Any>

    @POST("/nordarex-app/mine/setSecurePassword")
    suspend fun setSecurePassword(@Body paramsBody: RequestBody): BaseResult<Any>

    /**
     * tenantId is a Long query value that is sent alongside the vin.
     */
    @GET("/nordarex-app/team/mapMonitor/v2/vehicleDetail")
    suspend fun vehicleDetail(
        @Query("vin") vin: String,
        @Query("tenantId") tenantId: Long
    ): BaseResult<VehicleDetail>

    @POST("/nordarex-app/sms/verifyCode")
    suspend fun verifyCode(@Body paramsBody: RequestBody): BaseResult<Any>

    @GET("/nordarex-app/mine/verifyWhetherPasswordIsValid")
    suspend fun verifyWhetherPasswordIsValid(): BaseResult<VerifyPwdEntity>

    /**
     * This is a POST with no body: the vin is sent only as a query parameter, and the result is a
     * bare Boolean.
     */
    @POST("/nordarex-app/v1/battery/wakeup")
    suspend fun wakeup(@Query("vin") vin: String): BaseResult<Boolean>
}
