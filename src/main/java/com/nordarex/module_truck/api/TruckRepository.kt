/*
 * Adapts TruckApi so callers pass plain values instead of request bodies. GET-style calls forward
 * their arguments unchanged. POST calls put their fields into the map from getParamsMap and turn
 * it into a RequestBody with getRequestBody, both inherited from BaseRepository. Some requests
 * read global state at call time instead of taking it as an argument: the battery cooling and
 * heating calls use DKHelper.VIN, and report uses DKHelper.mobileId and
 * CommonConstants.msgDeviceId, so these must hold the intended values first. None of these methods
 * catches exceptions, so whatever an api call throws reaches the calling coroutine.
 */
package com.nordarex.module_truck.api

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.nordarex.iwall.entity.DkEntity
import com.nordarex.iwall.entity.SurveyInfoEntity
import com.nordarex.iwall.entity.WarmHistoryEntity
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_common.bean.ConfigInfo
import com.nordarex.lib_common.bean.LongPoolEntity
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.module_truck.entity.BatteryConf
import com.nordarex.module_truck.entity.QRResultEntity
import com.nordarex.module_truck.entity.ScanQrEntity
import com.nordarex.module_truck.entity.UserEntity
import com.nordarex.module_truck.entity.VehicleDetail
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.entity.VehicleList
import com.nordarex.module_truck.entity.VerifyPwdEntity

class TruckRepository : BaseRepository<TruckApi>() {
    suspend fun authState(vin: String): BaseResult<DkEntity> = api.authState(vin)
    suspend fun batteryConf(vin: String): BaseResult<BatteryConf> = api.batteryConf(vin)
    /**
     * The return type is inferred as BaseResult<Any>, and the body holds a single password field.
     */
    suspend fun checkSecurePassword(password: String) =
        api.checkSecurePassword(
            getRequestBody(getParamsMap().apply { put("password", password) })
        )

    suspend fun configInfo(): BaseResult<ConfigInfo> = api.configInfo()
    /**
     * type is put as an Int, so it is sent as a number rather than a string.
     */
    suspend fun contactOwner(vin: String, type: Int) =
        api.contactOwner(getRequestBody(getParamsMap().apply {
            put("vin", vin)
            put("type", type)
        }))

    suspend fun getCalibrationCode() = api.getCalibrationCode()

    suspend fun getOwnerTel(vin: String) =
        api.getOwnerTel(getRequestBody(getParamsMap().apply {
            put("vin", vin)
        }))

    /**
     * This call relies on both header defaults in TruckApi. It sends the current
     * CommonConstants.msgDeviceId and msgBizId "6".
     */
    suspend fun getPollResult(): BaseResult<LongPoolEntity> = api.getPollResult()
    suspend fun getSelectedVehicle(mobileId: String, vin: String): BaseResult<VehicleEntity> =
        api.getSelectedVehicle(mobileId, vin)

    suspend fun getSurveyInfo(): BaseResult<SurveyInfoEntity> = api.getSurveyInfo()
    suspend fun getUsergetOne(): BaseResult<UserEntity> = api.getUsergetOne()
    suspend fun getVehicleList(
        vins: String,
        mobileId: String,
        ifGetFullData: Boolean
    ): BaseResult<VehicleList> = api.getVehicleList(vins, mobileId, ifGetFullData)

    suspend fun getVehicleState(vin: String): BaseResult<VehicleEntity.VehicleState> =
        api.getVehicleState(vin)

    /**
     * The parameter order is pageNo then vin, the reverse of TruckApi. Named arguments keep the
     * mapping right and let pageSize fall back to 10. For example, getWarmHistoryList(1, vin)
     * requests pageNo=1 and pageSize=10.
     */
    suspend fun getWarmHistoryList(pageNo: Int, vin: String): BaseResult<WarmHistoryEntity> =
        api.getWarmHistoryList(vin = vin, pageNo = pageNo)

    /**
     * The vin is not a parameter. DKHelper.VIN is read when the call runs, so the request
     * targets whichever vehicle DKHelper holds at that moment, as in the three battery calls
     * below.
     */
    suspend fun immediateStartOrStopCooling(action: Int) =
        api.immediateStartOrStopCooling(getRequestBody(getParamsMap().apply {
            put("vin", DKHelper.VIN)
            put("action", action)
        }))

    suspend fun immediateStartOrStopHeating(action: Int) =
        api.immediateStartOrStopHeating(getRequestBody(getParamsMap().apply {
            put("vin", DKHelper.VIN)
            put("action", action)
        }))

    /**
     * This adds appointTime to the vin and action fields, and the value is passed through
     * unchanged as a Long.
     */
    suspend fun makeOrCancelAppointmentCooling(action: Int, appointTime: Long) =
        api.makeOrCancelAppointmentCooling(getRequestBody(getParamsMap().apply {
            put("vin", DKHelper.VIN)
            put("action", action)
            put("appointTime", appointTime)
        }))

    suspend fun makeOrCancelAppointmentHeating(action: Int, appointTime: Long) =
        api.makeOrCancelAppointmentHeating(getRequestBody(getParamsMap().apply {
            put("vin", DKHelper.VIN)
            put("action", action)
            put("appointTime", appointTime)
        }))

    /**
     * All three values are sent as strings in one body, with nothing checked here.
     */
    suspend fun operateQrCode(
        qrCodeId: String,
        modifiedTag: String,
        operateType: String
    ): BaseResult<QRResultEntity> = api.operateQrCode(getRequestBody(getParamsMap().apply {
        put("qrCodeId", qrCodeId)
        put("modifiedTag", modifiedTag)
        put("operateType", operateType)
    }))

    /**
     * This builds the device report. Its msgDeviceId is the same CommonConstants value that
     * getPollResult sends as a header, and mobileId comes from DKHelper rather than from the
     * caller.
     */
    suspend fun report() = api.report(
        getRequestBody(
            getParamsMap()
                .apply {
                    put("mobileId", DKHelper.mobileId)
                    put("mobileName",Build.MANUFACTURER)
                    put("mobileBrand",Build.PRODUCT)
                    put("mobileModel",DeviceUtils.getModel())
                    put("osVersion",DeviceUtils.getSDKVersionName())
                    put("msgDeviceId", CommonConstants.msgDeviceId)
                })
    )

    suspend fun scanQr(qrCode: String): BaseResult<ScanQrEntity> = api.scanQr(qrCode)
    /**
     * Unlike report, mobileId here comes from the caller, not from DKHelper.
     */
    suspend fun selectCurrentVin(vin: String, mobileId: String) =
        api.selectCurrentVin(getRequestBody(getParamsMap().apply {
            put("vin", vin)
            put("mobileId", mobileId)
        }))

    /**
     * The scene string is sent alone. verifyCode and setSecurePassword send a scene too, so
     * callers decide which value pairs with which request.
     */
    suspend fun sendVerifyCode(scene: String) =
        api.sendVerifyCode(getRequestBody(getParamsMap().apply {
            put("scene", scene)
        }))

    /**
     * The new password, the scene and the verification code go together in one body. verifyCode,
     * by contrast, sends only the code and the scene.
     */
    suspend fun setSecurePassword(password: String, verifyCode: String, scene: String) =
        api.setSecurePassword(getRequestBody(getParamsMap().apply {
            put("password", password)
            put("scene", scene)
            put("verifyCode", verifyCode)
        }))

    suspend fun vehicleDetail(vin: String, tenantId: Long): BaseResult<VehicleDetail> =
        api.vehicleDetail(vin, tenantId)

    suspend fun verifyCode(verifyCode: String, scene: String) =
        api.verifyCode(getRequestBody(getParamsMap().apply {
            put("scene", scene)
            put("verifyCode", verifyCode)
        }))

    suspend fun verifyWhetherPasswordIsValid(): BaseResult<VerifyPwdEntity> =
        api.verifyWhetherPasswordIsValid()

    /**
     * The vin is passed explicitly here, unlike the battery cooling and heating calls that read
     * DKHelper.VIN.
     */
    suspend fun wakeup(vin: String): BaseResult<Boolean> = api.wakeup(vin)

    /**
     * Supplies the TruckApi instance behind every call above, built through
     * RetrofitManager.createApiIOV.
     */
    override fun initApi(): TruckApi = RetrofitManager.createApiIOV(TruckApi::class.java)
}
