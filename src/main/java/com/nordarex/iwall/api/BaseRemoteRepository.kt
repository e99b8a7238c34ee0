/*
 * Gives subclasses two mutable maps to fill before a call; only bodyMap feeds requestBody.
 */
package com.nordarex.iwall.api

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

open class BaseRemoteRepository {
    val bodyMap = hashMapOf<String, Any>()
    val paramMap = hashMapOf<String, Any>()

    /**
     * Rebuilt on every read from a copy of bodyMap's current entries.
     */
    val requestBody: RequestBody get() = JSONObject(bodyMap.toMap())
        .toString().toRequestBody("application/json".toMediaTypeOrNull())
}
