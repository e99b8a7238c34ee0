/*
 * Sends signed remote vehicle-control commands and app log/file uploads to the vehicle backends
 * through Retrofit. Each control method first requests a token, then fills the inherited paramMap
 * with command settings and bodyMap with vin, imei and a NetControlType. It nests paramMap inside
 * bodyMap as JSON, signs that JSON with IWallRequestWraper, and posts it with the token and the
 * inherited requestBody. Because paramMap and bodyMap belong to the base class and are shared
 * across calls, the result of each method depends on what earlier calls left in them.
 */
package com.nordarex.iwall.api

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.nordarex.iwall.constants.NetControlType
import com.nordarex.iwall.entity.AsyncVehicleControlData
import com.nordarex.iwall.entity.RemoteVehicleControlInfo
import com.nordarex.iwall.entity.UploadResultEntity
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.request.IWallRequestWraper
import com.nordarex.lib_common.bean.LongPoolEntity
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

class RemoteVehicleControlRepository:BaseRemoteRepository()  {
    /**
     * Lazily built TSP client; all five control methods send their command through it, but only
     * controlAC also takes its token from it.
     */
    val api: VehicleApi by lazy {
        RetrofitManager.createApiTSP( VehicleApi::class.java )
    }
    /**
     * Lazily built IOV client; controlDoor, controlChair, controlWindow and findVehicle take their
     * token from it, while the other methods call RetrofitManager.createApiIOV directly.
     */
    val apiIOV: VehicleApi by lazy {
        RetrofitManager.createApiIOV( VehicleApi::class.java )
    }
    /**
     * 空调控制
     * vin	 车vin码
     * aCOpType   远程控制方式
     * imei  用户车机的imei
     * onOff  开关
     * temp： 温度
     * blow：   风量
     * time：  时间
     */
    suspend fun controlAC(vin:String, aCOpType:Int,imei:String,
                          onOff:Boolean,
                          temp:Float,
                          blow:Int,
                          time:Int): BaseResult<RemoteVehicleControlInfo> {
        val token = api.getToken()
        // A token counts as valid only when code is exactly "00000" and data is non-null;
        // otherwise no command is sent.
        if (token.code == "00000" && token.data!=null) {
            // The flag is sent as an int, so onOff = true puts 1 and onOff = false puts 2.
            paramMap.put("onOff", if (onOff)1 else 2)
            paramMap.put("aCOpType", aCOpType)
            paramMap.put("temp", temp)
            paramMap.put("blow", blow)
            paramMap.put("time", time)
            bodyMap.put("vin",vin)
            bodyMap.put("imei",imei)
            bodyMap.put("controlType",NetControlType.CONTROL_AC)
            // paramMap is converted to a JSONObject and nested under "body", so the settings
            // travel as a sub-object of the signed payload.
            bodyMap.put("body",  JSONObject(paramMap.toMap()) )
            // The signature is computed over bodyMap's JSON string, and token.data is passed
            // alongside it, so the bodyMap contents must be complete before this call.
            return api.controlVehicleAsync(IWallRequestWraper.sign(JSONObject(bodyMap.toMap()).toString()),token.data,requestBody )
        }else{
            // A failed token step is turned into a result rather than an exception, keeping
            // token.code and using token.message or "获取token失败" when the message is null.
            return BaseResult(
                token.code,
                token.message ?: "获取token失败",
                RemoteVehicleControlInfo(-1,false)
            ).apply {  message  =  token.message ?: "获取token失败" }
        }
    }
    /**
     * 车门控制接口
     * vin	 车vin码
     */
    suspend fun controlDoor(vin:String, imei:String,onOff:Boolean): BaseResult<RemoteVehicleControlInfo> {
        // The token comes from apiIOV, but the command at the end of this method still goes
        // through api.
        val token = apiIOV.getToken()
        if (token.code == "00000" && token.data!=null) {
            paramMap.put("onOff", if (onOff)1 else 2)
            bodyMap.put("vin",vin)
            bodyMap.put("imei",imei)
            bodyMap.put("controlType",NetControlType.CONTROL_DOOR)
            bodyMap.put("body",  JSONObject(paramMap.toMap()) )
            return api.controlVehicleAsync(IWallRequestWraper.sign(JSONObject(bodyMap.toMap()).toString()),token.data,requestBody )
        }else{
            return BaseResult(
                token.code,
                token.message ?: "获取token失败",
                RemoteVehicleControlInfo(-1,false)
            ).apply {  message  =  token.message ?: "获取token失败" }
        }
    }

    /**
     * 座椅加热控制
     * level:Int ,   //  加热档位
     * time:Int   // 时间
     */
    suspend fun controlChair(vin:String, imei:String,onOff:Boolean,level:Int,time:Int): BaseResult<RemoteVehicleControlInfo> {
        // Seat heating sends onOff, level and time in paramMap, mapped the same way as in
        // controlAC.
        val token = apiIOV.getToken()
        if (token.code == "00000" && token.data!=null) {
            paramMap.put("onOff", if (onOff)1 else 2)
            paramMap.put("level", level)
            paramMap.put("time", time)
            bodyMap.put("vin",vin)
            bodyMap.put("imei",imei)
            bodyMap.put("controlType",NetControlType.CONTROL_CHAIR)
            bodyMap.put("body",  JSONObject(paramMap.toMap()) )
            return api.controlVehicleAsync(IWallRequestWraper.sign(JSONObject(bodyMap.toMap()).toString()),token.data,requestBody )
        }else{
            return BaseResult(
                token.code,
                token.message ?: "获取token失败",
                RemoteVehicleControlInfo(-1,false)
            ).apply {  message  =  token.message ?: "获取token失败" }
        }

    }

    /**
     * 车窗控制接口 window：
     * vin	 车vin码
     *
     */
    suspend fun controlWindow(vin:String, imei:String,onOff:Boolean): BaseResult<RemoteVehicleControlInfo> {
        val token = apiIOV.getToken()
        if (token.code == "00000" && token.data!=null) {
            paramMap.put("onOff", if (onOff)1 else 2)
            bodyMap.put("vin",vin)
            bodyMap.put("imei",imei)
            bodyMap.put("controlType",NetControlType.CONTROL_WINDOW)
            bodyMap.put("body",  JSONObject(paramMap.toMap()) )
            return api.controlVehicleAsync(IWallRequestWraper.sign(JSONObject(bodyMap.toMap()).toString()),token.data,requestBody )
        }else{
            return BaseResult(
                token.code,
                token.message ?: "获取token失败",
                RemoteVehicleControlInfo(-1,false)
            ).apply {  message  =  token.message ?: "获取token失败" }
        }
    }

    /**
     * 寻车接口
     */
    suspend fun findVehicle(vin:String, imei:String): BaseResult<RemoteVehicleControlInfo> {
        // No settings are added here, so the nested "body" holds whatever paramMap already
        // contains.
        val token = apiIOV.getToken()
        if (token.code == "00000" && token.data!=null) {
            bodyMap.put("vin",vin)
            bodyMap.put("imei",imei)
            bodyMap.put("controlType",NetControlType.FIND_VEHICLE)
            bodyMap.put("body",  JSONObject(paramMap.toMap()) )
            return api.controlVehicleAsync(IWallRequestWraper.sign(JSONObject(bodyMap.toMap()).toString()),token.data,requestBody )
        }else{
            return BaseResult(
                token.code,
                token.message ?: "获取token失败",
                RemoteVehicleControlInfo(-1,false)
            ).apply {  message  =  token.message ?: "获取token失败" }
        }
    }

    /**
     * 日志文件保存接口
     */
    suspend fun saveAppFileLog(logFileUrl:String): BaseResult<Boolean> {
        // This upload skips the token step and fills bodyMap with device and vehicle details taken
        // from DKHelper, Build, DeviceUtils and CommonConstants.
        bodyMap.put("appFileType"   ,"BLE_CONTROL")
        bodyMap.put("vin"           ,DKHelper.VIN)
        bodyMap.put("mobileId"      ,DKHelper.mobileId)
        bodyMap.put(
            "mobileName"    ,Build.MANUFACTURER)// 与manufacturer一致
        bodyMap.put("mobileBrand"   ,Build .PRODUCT)    //手机品牌
        bodyMap.put("mobileModel"   ,DeviceUtils.getModel())
        bodyMap.put("osVersion"     ,DeviceUtils.getSDKVersionName())
        bodyMap.put("msgDeviceId"   ,CommonConstants.msgDeviceId)
        bodyMap.put ("logFileUrl"    ,logFileUrl )
        // Only requestBody is passed, and it is not signed the way the control commands are.
        return RetrofitManager.createApiIOV( VehicleApi::class.java ).
        saveAppFileLog(requestBody )

    }

    //上传文件
    suspend fun upLoadFile(appFileType:String,file:File): BaseResult<UploadResultEntity> {
        // Sends the file as a multipart part named "file", using its absolute path as the file
        // name and application/zip as the media type whatever the file really holds.
        return RetrofitManager.createApiIOV( VehicleApi::class.java ).
        upLoadFile(
            MultipartBody.Part.createFormData(
                "file",
                file.absolutePath,
                file.asRequestBody("application/zip".toMediaTypeOrNull())
            ),
            appFileType,
            true
        )
    }

    //控制查询
    suspend fun fetchAsyncVehicleControlResult(taskId: String,time :Long): BaseResult<AsyncVehicleControlData> {
        // Looks up the outcome of an earlier asynchronous command by taskId and time, again
        // without a token step.
        return RetrofitManager.createApiIOV( VehicleApi::class.java ).
        fetchAsyncVehicleControlResult(taskId,time)
    }

    /**
     * Suspends until the IOV long-poll endpoint answers with a LongPoolEntity.
     */
    suspend fun longPoll(): BaseResult<LongPoolEntity> {
        return RetrofitManager.createApiIOV( VehicleApi::class.java ) .
        getLongPpollReceive()
    }

    /**
     * Wraps saveAppFileLog for callers that are not coroutines and returns at once; the result
     * arrives only through the callback.
     */
    fun saveAppFileLogAsync(
        url: String,
        callback: (success: Boolean, error: Exception?) -> Unit
    ) {
        // A new scope is made for each call and is never cancelled here, so the launched job runs
        // until saveAppFileLog returns or throws.
        val scope = CoroutineScope(Dispatchers.IO) // 创建局部协程作用域
        scope.launch {
            try {
                val result = saveAppFileLog(url)
                // The callback runs on an IO thread rather than the main thread, so UI work inside
                // it must switch threads first.
                callback(result.isSuccess,null)
            } catch (e: Exception) {
                // Any Exception from the request is passed to the callback together with false
                // instead of being rethrown.
                callback(false,e)
            }

        }
    }




}
