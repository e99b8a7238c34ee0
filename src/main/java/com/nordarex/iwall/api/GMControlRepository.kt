/*
 * Sends remote commands and battery-heating requests for one vehicle, identified by its VIN, to
 * the tsp backend and hands the parsed replies to caller callbacks. Each control command runs in
 * two steps: a public entry checks location permission and services, then calls its *Real partner
 * with the phone's coordinates, or with 0.0 when none are available. The *Real methods fill the
 * inherited paramMap and bodyMap, serialize them, and pass the JSON to postRequest, which fetches
 * a token before posting. The heating and query methods skip the token and use
 * postBatteryWarmRequest or GET requests. A reply counts as success only when its code is "00000".
 */
package com.nordarex.iwall.api

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.nordarex.iwall.constants.NetControlType
import com.nordarex.iwall.entity.AsyncVehicleControlData
import com.nordarex.iwall.entity.BatteryStatusEntity
import com.nordarex.iwall.entity.RemoteVehicleControlInfo
import com.nordarex.iwall.entity.WarmHistoryEntity
import com.nordarex.iwall.helper.AppLogger
import com.nordarex.iwall.request.IWallRequestWraper
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.LongPoolEntity
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.permissionx.guolindev.PermissionX
import org.json.JSONObject

/**
 * paramMap and bodyMap come from BaseRemoteRepository. Every request here is built by putting keys
 * into those maps and serializing a copy of their whole content, so any entry already present when
 * a method runs also goes into its request.
 */
class GMControlRepository : BaseRemoteRepository() {

    /**
     * Built on first access, which for the control commands happens inside postRequest's IO
     * coroutine. Kotlin's default lazy is synchronized, so concurrent first calls still create one
     * instance.
     */
    val api by lazy { RetrofitManager.createApiIOV(VehicleApi::class.java) }

    /**
     * Cancels a scheduled battery heating for the VIN. imei is sent empty and the reply data is
     * not read, so onSuccess carries nothing.
     */
    fun cancelOrderWarm(
        vin: String ,
        onError: (String) -> Unit ,
        onSuccess: () -> Unit ,
    ) {
        bodyMap.put("vin" , vin)
        bodyMap.put("imei" , "")
        // controlType is the literal 6 here, as in closeWarm, modifyOrderWarmTime and orderWarm.
        bodyMap.put("controlType" , 6)
        // toMap takes a snapshot of bodyMap, so later puts into the map cannot change this string.
        val bodyjson = JSONObject(bodyMap.toMap()).toString()
        postBatteryWarmRequest(
            bodyJson = bodyjson ,
            path = "/safe/nordarex-app/v1/battery/heating/schedule/cancel" ,
            onError = onError ,
            onSuccess = { onSuccess.invoke() }
        )
    }

    /**
     * Builds the same body as cancelOrderWarm; only the endpoint path differs.
     */
    fun closeWarm(
        vin: String ,
        onError: (String) -> Unit ,
        onSuccess: () -> Unit ,
    ) {
        bodyMap.put("vin" , vin)
        bodyMap.put("imei" , "")
        bodyMap.put("controlType" , 6)
        val bodyjson = JSONObject(bodyMap.toMap()).toString()
        postBatteryWarmRequest(
            bodyJson = bodyjson ,
            path = "/safe/nordarex-app/v1/battery/heating/close" ,
            onError = onError ,
            onSuccess = { onSuccess.invoke() }
        )
    }

    /**
     * Entry for the air-conditioning command. Both branches end in controlACReal with the same
     * arguments, so the request is built only once the coordinates, if any, are known.
     */
    fun controlAC(
        vin: String ,
        aCOpType: Int ,
        open: Boolean ,
        temp: Float ,
        blow: Int ,
        time: Int ,
        showTip: Boolean = true ,
        onError: (String) -> Unit = {} ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit = {}
    ) {
        // Precondition: the top activity must be a FragmentActivity, because the unchecked cast
        // throws otherwise, including when there is no top activity. Location counts as
        // unavailable when either the fine-location permission is missing or location services are
        // off.
        if (!PermissionX.isGranted(
                ActivityUtils.getTopActivity() as FragmentActivity ,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) || !DistanceUtil.isLocationEnabled()
        ) {
            AppLogger.debug("locationReporting-GMControlRepository-controlAC-: " , "no location permission")
            // 0.0 stands for "no position" here, because controlACReal leaves out lon and lat when
            // they equal 0.0.
            controlACReal(
                vin = vin ,
                longitude = 0.0 ,
                latitude = 0.0 ,
                aCOpType = aCOpType ,
                open = open ,
                temp = temp ,
                blow = blow ,
                time = time ,
                showTip = showTip ,
                onError = onError ,
                onSuccess = onSuccess
            )
        } else {
            // The request is sent from inside this callback, so when location is available nothing
            // goes out until initMyLocation delivers a position.
            DistanceUtil.initMyLocation(
                ActivityUtils.getTopActivity() as FragmentActivity ,
                {
                    AppLogger.debug(
                        "locationReporting-GMControlRepository-controlAC-: " ,
                        "  latitude: " + it.longitude + "  latitude: " + it.latitude
                    )
                    controlACReal(
                        vin = vin ,
                        longitude = it.longitude ,
                        latitude = it.latitude ,
                        aCOpType = aCOpType ,
                        open = open ,
                        temp = temp ,
                        blow = blow ,
                        time = time ,
                        showTip = showTip ,
                        onError = onError ,
                        onSuccess = onSuccess
                    )
                }
            )
        }
    }

    /**
     * Builds the AC command. paramMap carries the command parameters and is nested as "body"
     * inside bodyMap. bodyMap carries vin, an empty imei, optional coordinates and controlType
     * NetControlType.CONTROL_AC.
     */
    fun controlACReal(
        vin: String ,
        longitude: Double ,
        latitude: Double ,
        aCOpType: Int ,
        open: Boolean ,
        temp: Float ,
        blow: Int ,
        time: Int ,
        showTip: Boolean = true ,
        onError: (String) -> Unit = {} ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit = {}
    ) {
        // onOff is 1 for open and 2 for closed. aCOpType, temp, blow and time pass through
        // unchanged, so their ranges are whatever the caller supplies.
        paramMap.put("onOff" , if (open) 1 else 2)
        paramMap.put("aCOpType" , aCOpType)
        paramMap.put("temp" , temp)
        paramMap.put("blow" , blow)
        paramMap.put("time" , time)
        bodyMap.put("vin" , vin)
        bodyMap.put("imei" , "")
        // Each coordinate is checked on its own. With longitude 0.0 and latitude 31.2, only "lat":
        // 31.2 is sent.
        if (longitude != 0.0) {
            bodyMap.put("lon" , longitude)
        }
        if (latitude != 0.0) {
            bodyMap.put("lat" , latitude)
        }
        bodyMap.put("controlType" , NetControlType.CONTROL_AC)
        // paramMap becomes its own JSONObject before bodyMap is serialized, so the parameters
        // appear nested, for example {"vin":…, "controlType":…, "body":{"onOff":1, …}}.
        bodyMap.put("body" , JSONObject(paramMap.toMap()))
        val bodyjson = JSONObject(bodyMap.toMap()).toString()
        // showTip affects only the toasts for a failed token fetch and for non-success codes;
        // postRequest toasts transport errors either way.
        postRequest(
            bodyjson = bodyjson ,
            showTip = showTip ,
            onError = onError ,
            onSuccess = onSuccess
        )
    }

    /**
     * Follows the same permission and location flow as controlAC but takes no showTip. The
     * low-config request therefore always uses postRequest's default of true.
     */
    fun controlAC_low_config(
        vin: String ,
        aCOpType: Int ,
        open: Boolean ,
        temp: Float ,
        blow: Int ,
        time: Int ,
        onError: (String) -> Unit = {} ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit = {}
    ) {
        if (!PermissionX.isGranted(
                ActivityUtils.getTopActivity() as FragmentActivity ,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) || !DistanceUtil.isLocationEnabled()
        ) {
            AppLogger.debug("locationReporting-GMControlRepository-controlAC_low_config-: " , "no location permission")
            controlAC_low_config_real(
                vin = vin ,
                longitude = 0.0 ,
                latitude = 0.0 ,
                aCOpType = aCOpType ,
                open = open ,
                temp = temp ,
                blow = blow ,
                time = time ,
                onError = onError ,
                onSuccess = onSuccess
            )
        } else {
            DistanceUtil.initMyLocation(
                ActivityUtils.getTopActivity() as FragmentActivity ,
                {
                    AppLogger.debug(
                        "locationReporting-GMControlRepository-controlAC_low_config-: " ,
                        "  latitude: " + it.longitude + "  latitude: " + it.latitude
                    )
                    controlAC_low_config_real(
                        vin = vin ,
                        longitude = it.longitude ,
                        latitude = it.latitude ,
                        aCOpType = aCOpType ,
                        open = open ,
                        temp = temp ,
                        blow = blow ,
                        time = time ,
                        onError = onError ,
                        onSuccess = onSuccess
                    )
                }
            )
        }
    }

    /**
     * Builds the same body as controlACReal except that controlType is
     * NetControlType.CONTROL_AC_LOW_CONFIT.
     */
    fun controlAC_low_config_real(
        vin: String ,
        longitude: Double ,
        latitude: Double ,
        aCOpType: Int ,
        open: Boolean ,
        temp: Float ,
        blow: Int ,
        time: Int ,
        onError: (String) -> Unit = {} ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit = {}
    ) {

        paramMap.put("onOff" , if (open) 1 else 2)
        paramMap.put("aCOpType" , aCOpType)
        paramMap.put("temp" , temp)
        paramMap.put("blow" , blow)
        paramMap.put("time" , time)
        bodyMap.put("vin" , vin)
        bodyMap.put("imei" , "")
        if (longitude != 0.0) {
            bodyMap.put("lon" , longitude)
        }
        if (latitude != 0.0) {
            bodyMap.put("lat" , latitude)
        }
        bodyMap.put("controlType" , NetControlType.CONTROL_AC_LOW_CONFIT)
        bodyMap.put("body" , JSONObject(paramMap.toMap()))
        val bodyjson = JSONObject(bodyMap.toMap()).toString()
        postRequest(
            bodyjson = bodyjson ,
            onError = onError ,
            onSuccess = onSuccess ,
        )
    }


    /**
     * Entry for the door command. It uses the same permission check and 0.0 fallback as controlAC,
     * then calls controlDoorReal.
     */
    fun controlDoor(
        vin: String ,
        open: Boolean ,
        onError: (String) -> Unit ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit
    ) {
        if (!PermissionX.isGranted(
                ActivityUtils.getTopActivity() as FragmentActivity ,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) || !DistanceUtil.isLocationEnabled()
        ) {
            AppLogger.debug("locationReporting-GMControlRepository-controlDoor-: " , "no location permission")
            controlDoorReal(
                vin = vin ,
                longitude = 0.0 ,
                latitude = 0.0 ,
                open = open ,
                onError = onError ,
                onSuccess = onSuccess
            )
        } else {
            DistanceUtil.initMyLocation(
                ActivityUtils.getTopActivity() as FragmentActivity ,
                {
                    AppLogger.debug(
                        "locationReporting-GMControlRepository-controlDoor-: " ,
                        "  latitude: " + it.longitude + "  latitude: " + it.latitude
                    )
                    controlDoorReal(
                        vin = vin ,
                        longitude = it.longitude ,
                        latitude = it.latitude ,
                        open = open ,
                        onError = onError ,
                        onSuccess = onSuccess
                    )
                }
            )
        }
    }

    /**
     * onOff (1 open, 2 closed) is the only key this method puts into paramMap. controlType is
     * NetControlType.CONTROL_DOOR, and the rest of the body matches the AC commands.
     */
    fun controlDoorReal(
        vin: String ,
        longitude: Double ,
        latitude: Double ,
        open: Boolean ,
        onError: (String) -> Unit ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit
    ) {
        paramMap.put("onOff" , if (open) 1 else 2)
        bodyMap.put("vin" , vin)
        bodyMap.put("imei" , "")
        if (longitude != 0.0) {
            bodyMap.put("lon" , longitude)
        }
        if (latitude != 0.0) {
            bodyMap.put("lat" , latitude)
        }
        bodyMap.put("controlType" , NetControlType.CONTROL_DOOR)
        bodyMap.put("body" , JSONObject(paramMap.toMap()))
        val bodyjson = JSONObject(bodyMap.toMap()).toString()
        postRequest(
            bodyjson = bodyjson ,
            onError = onError ,
            onSuccess = onSuccess
        )
    }


    /**
     * Entry for the window command. It uses the same permission check and 0.0 fallback as
     * controlAC, then calls controlWindowReal.
     */
    fun controlWindow(
        vin: String ,
        open: Boolean ,
        onError: (String) -> Unit ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit
    ) {
        if (!PermissionX.isGranted(
                ActivityUtils.getTopActivity() as FragmentActivity ,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) || !DistanceUtil.isLocationEnabled()
        ) {
            AppLogger.debug("locationReporting-GMControlRepository-controlWindow-: " , "no location permission")
            controlWindowReal(
                vin = vin ,
                longitude = 0.0 ,
                latitude = 0.0 ,
                open = open ,
                onError = onError ,
                onSuccess = onSuccess
            )
        } else {
            DistanceUtil.initMyLocation(
                ActivityUtils.getTopActivity() as FragmentActivity ,
                {
                    AppLogger.debug(
                        "locationReporting-GMControlRepository-controlWindow-: " ,
                        "  latitude: " + it.longitude + "  latitude: " + it.latitude
                    )
                    controlWindowReal(
                        vin = vin ,
                        longitude = it.longitude ,
                        latitude = it.latitude ,
                        open = open ,
                        onError = onError ,
                        onSuccess = onSuccess
                    )
                }
            )
        }
    }

    /**
     * Builds the same body shape as controlDoorReal, with onOff from open and controlType
     * NetControlType.CONTROL_WINDOW.
     */
    fun controlWindowReal(
        vin: String ,
        longitude: Double ,
        latitude: Double ,
        open: Boolean ,
        onError: (String) -> Unit ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit
    ) {
        paramMap.put("onOff" , if (open) 1 else 2)
        bodyMap.put("vin" , vin)
        bodyMap.put("imei" , "")
        if (longitude != 0.0) {
            bodyMap.put("lon" , longitude)
        }
        if (latitude != 0.0) {
            bodyMap.put("lat" , latitude)
        }
        bodyMap.put("controlType" , NetControlType.CONTROL_WINDOW)
        bodyMap.put("body" , JSONObject(paramMap.toMap()))
        val bodyjson = JSONObject(bodyMap.toMap()).toString()
        postRequest(
            bodyjson = bodyjson ,
            onError = onError ,
            onSuccess = onSuccess
        )
    }

    /**
     * Entry for finding the vehicle. It uses the same permission check and 0.0 fallback as the
     * other commands, then calls findVehicleReal.
     */
    fun findVehicle(
        vin: String ,
        onError: (String) -> Unit ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit
    ) {
        if (!PermissionX.isGranted(
                ActivityUtils.getTopActivity() as FragmentActivity ,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) || !DistanceUtil.isLocationEnabled()
        ) {
            AppLogger.debug("locationReporting-GMControlRepository-findVehicle-: " , "no location permission")
            findVehicleReal(
                vin = vin ,
                longitude = 0.0 ,
                latitude = 0.0 ,
                onError = onError ,
                onSuccess = onSuccess
            )
        } else {
            DistanceUtil.initMyLocation(
                ActivityUtils.getTopActivity() as FragmentActivity ,
                {
                    AppLogger.debug(
                        "locationReporting-GMControlRepository-findVehicle-: " ,
                        "  latitude: " + it.longitude + "  latitude: " + it.latitude
                    )
                    findVehicleReal(
                        vin = vin ,
                        longitude = it.longitude ,
                        latitude = it.latitude ,
                        onError = onError ,
                        onSuccess = onSuccess
                    )
                }
            )
        }
    }

    //查找车辆
    fun findVehicleReal(
        vin: String ,
        longitude: Double ,
        latitude: Double ,
        onError: (String) -> Unit ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit
    ) {
        bodyMap.put("vin" , vin)
        bodyMap.put("imei" , "")
        if (longitude != 0.0) {
            bodyMap.put("lon" , longitude)
        }
        if (latitude != 0.0) {
            bodyMap.put("lat" , latitude)
        }
        bodyMap.put("controlType" , NetControlType.FIND_VEHICLE)
        // This method puts nothing into paramMap, so the nested "body" holds whatever paramMap
        // already contains.
        bodyMap.put("body" , JSONObject(paramMap.toMap()))
        val bodyjson = JSONObject(bodyMap.toMap()).toString()
        postRequest(
            bodyjson = bodyjson ,
            onError = onError ,
            onSuccess = onSuccess
        )
    }

    /**
     * 获取异步远控结果
     */
    fun getAsyncVehicleControlResult(
        vin: String ,
        id: Long ,
        onError: (String) -> Unit = {} ,
        onSuccess: (AsyncVehicleControlData) -> Unit = {} ,
    ) {
        // vin and id go into the query string of path and also into paramMap. paramMap is
        // serialized and passed to getRequest as its body argument.
        paramMap.put("vin" , vin)
        paramMap.put("id" , id)
        val bodyjson = JSONObject(paramMap.toMap())
        val path =
            "${HTTPUrlMannage.getUrl("tsp")}/nordarex-app/vehicleControl/remote/vehicle/getResult/?id=${id}&vin=${vin}"
        IWallRequestWraper.getRequest(
            path ,
            bodyjson.toString() ,
            object : IWallRequestWraper.OnIWallCallBack {
                // Transport errors are toasted and then passed on unchanged.
                override fun onError(error: String) {
                    ToastHelper.show(error)
                    onError.invoke(error)
                }

                override fun onSuccess(json: String) {
                    val result = JSON.parseObject(json)
                    val msgcode = result.getString("code")
                    val data = result.getString("data")
                    // On a non-"00000" code, onError receives an empty string. The server message,
                    // if present, is shown only as a toast, after onError has run.
                    if ("00000" != msgcode) {
                        val msg = result.getString("message")
                        onError.invoke("")
                        if (msg != null) {
                            ToastHelper.show(msg)
                        }
                    } else {
                        // data is the raw JSON text of the "data" field, which GsonUtils maps into
                        // AsyncVehicleControlData.
                        onSuccess.invoke(GsonUtils.fromJson(data , AsyncVehicleControlData::class.java))
                    }
                }

            }
        )
    }


    /**
     * Reads the latest battery status, with the VIN both in the query string and in the paramMap
     * body argument. Nothing here shows a toast: transport errors pass through, and server
     * failures are only logged.
     */
    fun getOrderWarmStatus(
        vin: String ,
        onError: (String) -> Unit ,
        onSuccess: (BatteryStatusEntity) -> Unit ,
    ) {
        paramMap.put("vin" , vin)
        val bodyjson = JSONObject(paramMap.toMap())
        val path = "${HTTPUrlMannage.getUrl("tsp")}/safe/nordarex-app/v1/battery/latest?vin=${vin}"
        IWallRequestWraper.getRequest(
            path ,
            bodyjson.toString() ,
            object : IWallRequestWraper.OnIWallCallBack {
                override fun onError(error: String) {
                    onError.invoke(error)
                }

                override fun onSuccess(json: String) {
                    // If parsing or Gson mapping fails, the error is logged and onError
                    // receives an empty string.
                    try {
                        val result = JSON.parseObject(json)
                        val msgcode = result.getString("code")
                        val data = result.getString("data")
                        // A server failure reaches onError as "" just like a parse failure, so
                        // callers cannot tell the two apart.
                        if ("00000" != msgcode) {
                            val msg = result.getString("message")
                            AppLogger.debug("getOrderWarmStatus" , "message: ${msg}")
                            onError.invoke("")
                        } else {
                            onSuccess.invoke(GsonUtils.fromJson(data , BatteryStatusEntity::class.java))
                        }
                    } catch (e: Exception) {
                        AppLogger.error("TAG" , "onSuccess-e:  ${e.message}")
                        onError.invoke("")

                    }
                }

            }
        )
    }

    /**
     * 获取历史预约列表
     */
    fun getWarmHistoryList(
        vin: String ,
        onError: (String) -> Unit ,
        onSuccess: (WarmHistoryEntity) -> Unit ,
    ) {
        // Uses the same GET pattern as getOrderWarmStatus against the heating records endpoint and
        // maps the data into WarmHistoryEntity.
        paramMap.put("vin" , vin)
        val bodyjson = JSONObject(paramMap.toMap())
        val path =
            "${HTTPUrlMannage.getUrl("tsp")}/safe/nordarex-app/v1/battery/heating/records/?vin=${vin}"
        IWallRequestWraper.getRequest(
            path ,
            bodyjson.toString() ,
            object : IWallRequestWraper.OnIWallCallBack {
                override fun onError(error: String) {
                    onError.invoke(error)
                }

                override fun onSuccess(json: String) {
                    // Unlike getOrderWarmStatus, nothing catches errors here. A reply that is not
                    // a JSON object, or a Gson mapping error, throws out of this onSuccess instead
                    // of reaching onError.
                    val result = JSON.parseObject(json)
                    val msgcode = result.getString("code")
                    val data = result.getString("data")
                    if ("00000" != msgcode) {
                        val msg = result.getString("message")
                        AppLogger.debug("getWarmHistoryList" , "message: ${msg}")
                        onError.invoke("")
                    } else {
                        onSuccess.invoke(GsonUtils.fromJson(data , WarmHistoryEntity::class.java))
                    }
                }

            }
        )
    }

    /**
     * Changes the time of a scheduled heating. heatingTime is sent exactly as given, so the caller
     * is responsible for its format.
     */
    fun modifyOrderWarmTime(
        vin: String ,
        heatingTime: String ,
        onError: (String) -> Unit ,
        onSuccess: () -> Unit ,
    ) {
        bodyMap.put("vin" , vin)
        bodyMap.put("heatingTime" , heatingTime)
        bodyMap.put("imei" , "")
        bodyMap.put("controlType" , 6)
        val bodyjson = JSONObject(bodyMap.toMap()).toString()
        postBatteryWarmRequest(
            bodyJson = bodyjson ,
            path = "/safe/nordarex-app/v1/battery/heating/schedule/updateTime" ,
            onError = onError ,
            onSuccess = { onSuccess.invoke() }
        )
    }


    /**
     * 立即预约
     */
    fun nowWarm(
        vin: String ,
        onError: (String) -> Unit ,
        onSuccess: () -> Unit ,
    ) {
        // Starts heating through the immediate endpoint, with controlType taken from
        // NetControlType.NOW_WARM and no heatingTime put here.
        bodyMap.put("vin" , vin)
        bodyMap.put("imei" , "")
        bodyMap.put("controlType" , NetControlType.NOW_WARM)
        val bodyjson = JSONObject(bodyMap.toMap()).toString()
        postBatteryWarmRequest(
            bodyJson = bodyjson ,
            path = "/safe/nordarex-app/v1/battery/heating/immediate" ,
            onError = onError ,
            onSuccess = { onSuccess.invoke() }
        )
    }

    /**
     * Schedules heating at heatingTime. The body is the same as in modifyOrderWarmTime but is
     * posted to the schedule endpoint.
     */
    fun orderWarm(
        vin: String ,
        heatingTime: String ,
        onError: (String) -> Unit ,
        onSuccess: () -> Unit ,
    ) {
        bodyMap.put("vin" , vin)
        bodyMap.put("heatingTime" , heatingTime)
        bodyMap.put("imei" , "")
        bodyMap.put("controlType" , 6)
        val bodyjson = JSONObject(bodyMap.toMap()).toString()
        postBatteryWarmRequest(
            bodyJson = bodyjson ,
            path = "/safe/nordarex-app/v1/battery/heating/schedule" ,
            onError = onError ,
            onSuccess = { onSuccess.invoke() }
        )
    }

    /**
     * 电池预约操作接口调用
     */
    private fun postBatteryWarmRequest(
        bodyJson: String = "" ,
        path: String = "" ,
        onError: (String) -> Unit = {} ,
        onSuccess: () -> Unit = {} ,
    ) {
        // The URL is the tsp base plus path, and the token argument is an empty string;
        // postRequest, by contrast, fetches a token first.
        IWallRequestWraper.postRequest(
            HTTPUrlMannage.getUrl("tsp") + path ,
            "" ,
            bodyJson ,
            object : IWallRequestWraper.OnIWallCallBack {
                override fun onError(error: String) {
                    onError.invoke(error)
                }

                override fun onSuccess(json: String) {
                    // fastjson's parseObject throws on a body that is not a JSON object, and
                    // nothing in this callback catches that.
                    val result = JSON.parseObject(json)
                    val msgcode = result.getString("code")
                    val data = result.getString("data")
                    if ("00000" != msgcode) {
                        val msg = result.getString("message")
                        // A non-success reply without a message reaches onError as an empty string.
                        onError.invoke(msg ?: "")
                    } else {
                        onSuccess.invoke()
                    }
                }
            }
        )
    }

    /**
     * 获取token
     */
    private fun postRequest(
        bodyjson: String = "" ,
        onError: (String) -> Unit = {} ,
        onSuccess: (RemoteVehicleControlInfo) -> Unit = {} ,
        showTip: Boolean = true ,
    ) {
        // This GlobalScope coroutine is not tied to any screen or to this object's lifetime. The
        // token call runs on IO, and every callback and toast runs on Main through withContext.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A fresh token is requested for every control command; nothing here caches it.
                val result = api.getToken()
                withContext(Dispatchers.Main) {
                    // Both a "00000" code and non-null data are required; any other combination
                    // goes to the else branch.
                    if (result.code == "00000" && result.data != null) {
                        val token = result.data ?: ""
                        // The token goes in as the second argument, and bodyjson is sent exactly
                        // as the *Real method built it.
                        IWallRequestWraper.postRequest(
                            HTTPUrlMannage.getUrl("tsp") + "/safe/nordarex-app/vehicleControl/v2/controlAsync" ,
                            token ,
                            bodyjson ,
                            object : IWallRequestWraper.OnIWallCallBack {
                                // Transport errors are toasted regardless of showTip, then passed
                                // on.
                                override fun onError(error: String) {
                                    ToastHelper.show(error)
                                    onError.invoke(error)
                                }

                                override fun onSuccess(json: String) {
                                    val result = JSON.parseObject(json)
                                    val msgcode = result.getString("code")
                                    val data = result.getString("data")
                                    // Unlike getAsyncVehicleControlResult, this passes the server
                                    // message (or "" when it is absent) to onError, and showTip
                                    // gates the toast.
                                    if ("00000" != msgcode) {
                                        val msg = result.getString("message") ?: ""
                                        onError.invoke(msg)
                                        if (showTip) {
                                            ToastHelper.show(msg)
                                        }
                                    } else {
                                        // The command's reply is mapped from the raw JSON of the
                                        // data field into RemoteVehicleControlInfo.
                                        onSuccess.invoke(GsonUtils.fromJson(data , RemoteVehicleControlInfo::class.java))
                                    }
                                }

                            }
                        )
                    } else {
                        // When the token reply carries no message, a fixed fallback text is used.
                        val error = result.message ?: "获取token失败"
                        onError.invoke(error)
                        if (showTip) {
                            ToastHelper.show(error)
                        }
                    }
                }
            } catch (e: Exception) {
                // This catch covers getToken failures and anything thrown synchronously inside the
                // Main block above. The message gets a fixed prefix and is delivered on Main.
                withContext(Dispatchers.Main) {
                    val error = "获取token异常: ${e.message}"
                    onError.invoke(error)
                    if (showTip) {
                        ToastHelper.show(error)
                    }
                }
            }
        }
    }

    /**
     * Suspends for one long-poll receive and must be called from a coroutine. It creates a new
     * VehicleApi through createApiIOV on each call rather than reusing api, and any exception
     * propagates to the caller.
     */
    suspend fun longPoll(): BaseResult<LongPoolEntity> =
        RetrofitManager.createApiIOV(VehicleApi::class.java).getLongPpollReceive()

}
