/*
 * Base for repositories that send JSON. A subclass fills bodyMap, and getRequestBody serializes it
 * into a request body.
 */
package com.nordarex.iwall.data.repository

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

open class BaseRemoteRepository {

    /**
     * A single map held by each instance. It is never cleared here, so entries carry over into
     * later requests.
     */
    val bodyMap: HashMap<String, Any> = HashMap()
    /**
     * getRequestBody does not read this map.
     */
    val paramMap: HashMap<String, Any> = HashMap()


    fun getRequestBody(): RequestBody {
        // toMap takes a copy, so later edits to bodyMap do not change the body already built.
        return JSONObject(bodyMap.toMap()).toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

}
