/*
 * Sends the given parameters as a JSON request body to the vehicle API's download call and returns
 * its result unchanged to the caller.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 发送下载请求，获取钥匙信息
 */
suspend fun downloadKey(paramMap: HashMap<String, Any>): BaseResult<DkEntity> {
    val api = RetrofitManager.createApiIOV(VehicleApi::class.java)
    // Each map entry becomes one JSON field, e.g. a "vin" entry becomes a "vin" key with the same
    // value.
    val jsonObject = JSONObject(paramMap.toMap())
    val body: RequestBody = jsonObject.toString().toRequestBody(
        "application/json".toMediaTypeOrNull()
    )
    return api.download(body)
}
