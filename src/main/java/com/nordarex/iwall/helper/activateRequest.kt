/*
 * Serializes the parameter map into a JSON request body and sends it through VehicleApi.activate.
 * The raw BaseResult is returned without checking it, and activateResult interprets it.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun activateRequest(paramMap: HashMap<String, Any>): BaseResult<DkEntity> {
    val mapApi = RetrofitManager.createApiIOV(VehicleApi::class.java)
    val body = JSONObject(paramMap.toMap()).toString()
        .toRequestBody("application/json".toMediaTypeOrNull())
    
    // 返回 API 响应对象，由调用者处理业务状态码
    return mapApi.activate(body)
}
