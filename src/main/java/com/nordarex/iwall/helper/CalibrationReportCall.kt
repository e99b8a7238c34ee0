/*
 * Reports calibration results to the vehicle service: the given map is converted to a JSON object
 * and sent as an application/json request body to the calibrationReport endpoint of VehicleApi.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

//上报校准结果
suspend fun calibrationReportCall(paramMap: HashMap<String, Any?>): BaseResult<Any> {
    return RetrofitManager.createApiIOV(VehicleApi::class.java)
        .calibrationReport(
            JSONObject(paramMap.toMap()).toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
        )
}
