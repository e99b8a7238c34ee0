/*
 * Builds remote vehicle control requests and sends them through the vehicle API. Each control
 * method writes the vin, imei and a controlType code into the inherited bodyMap, and for most also
 * writes command options into paramMap. It then reads requestBody and posts it with
 * controlVehicleAsync. fetchAsyncVehicleControlResult queries an outcome by vin and id.
 */
package com.nordarex.iwall.data.repository

import com.nordarex.iwall.di.NetworkModule
import com.nordarex.iwall.dto.AsyncVehicleControlData
import com.nordarex.iwall.dto.RemoteVehicleControlInfo
import com.nordarex.lib_https.model.BaseResult

import javax.inject.Inject
import javax.inject.Singleton

import org.json.JSONObject

@Singleton
class RemoteVehicleControlRepository @Inject constructor() : BaseRemoteRepository() {

    /**
     * Sends controlType 4 with only vin and imei and no nested body entry.
     */
    suspend fun findVehicle(vin: String, imei: String): BaseResult<RemoteVehicleControlInfo> {
        bodyMap["vin"] = vin
        bodyMap["imei"] = imei
        bodyMap["controlType"] = 4
        // Read only after the maps are filled, so that the request reflects the values set above.
        val requestBody = requestBody
        return NetworkModule.provideVehicleApi().controlVehicleAsync(requestBody)
    }

    suspend fun controlDoor(
        vin: String,
        imei: String,
        open: Boolean
    ): BaseResult<RemoteVehicleControlInfo> {
        // onOff is 1 for open and 2 for close; the chair and AC calls reuse the same encoding.
        paramMap["onOff"] = if (open) 1 else 2
        bodyMap["vin"] = vin
        bodyMap["imei"] = imei
        bodyMap["controlType"] = 3
        // toMap() copies paramMap before it is wrapped, so the nested body JSON holds the values
        // at this point.
        bodyMap["body"] = JSONObject(paramMap.toMap())
        val requestBody = requestBody
        return NetworkModule.provideVehicleApi().controlVehicleAsync(requestBody)
    }

    suspend fun controlWindow(
        vin: String,
        imei: String,
        open: Boolean
    ): BaseResult<RemoteVehicleControlInfo> {
        paramMap["onOff"] = if (open) 1 else 2
        bodyMap["vin"] = vin
        bodyMap["imei"] = imei
        // Window commands differ from door commands only in controlType, 5 instead of 3.
        bodyMap["controlType"] = 5
        bodyMap["body"] = JSONObject(paramMap.toMap())
        val requestBody = requestBody
        return NetworkModule.provideVehicleApi().controlVehicleAsync(requestBody)
    }

    suspend fun controlChair(
        vin: String,
        imei: String,
        open: Boolean,
        level: Int,
        time: Int
    ): BaseResult<RemoteVehicleControlInfo> {
        // For example, controlChair(open = false, level = 2, time = 10) sends controlType 2 with
        // body {"onOff":2,"level":2,"time":10}.
        paramMap["onOff"] = if (open) 1 else 2
        paramMap["level"] = level
        paramMap["time"] = time
        bodyMap["vin"] = vin
        bodyMap["imei"] = imei
        bodyMap["controlType"] = 2
        bodyMap["body"] = JSONObject(paramMap.toMap())
        val requestBody = requestBody
        return NetworkModule.provideVehicleApi().controlVehicleAsync(requestBody)
    }

    suspend fun controlAC(
        vin: String,
        imei: String,
        open: Boolean,
        temp: Float,
        blow: Int,
        time: Int
    ): BaseResult<RemoteVehicleControlInfo> {
        paramMap["onOff"] = if (open) 1 else 2
        // temp is stored as a Float, unlike the other entries, which are Ints.
        paramMap["temp"] = temp
        paramMap["blow"] = blow
        paramMap["time"] = time
        bodyMap["vin"] = vin
        bodyMap["imei"] = imei
        bodyMap["controlType"] = 1
        bodyMap["body"] = JSONObject(paramMap.toMap())
        val requestBody = requestBody
        return NetworkModule.provideVehicleApi().controlVehicleAsync(requestBody)
    }

    /**
     * Takes only vin and id and builds no request body.
     */
    suspend fun fetchAsyncVehicleControlResult(
        vin: String,
        id: Long
    ): BaseResult<AsyncVehicleControlData> {
        return NetworkModule.provideVehicleApi()
            .fetchAsyncVehicleControlResult(vin, id)
    }

}
