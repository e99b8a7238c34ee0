/*
 * Holds a thread-safe map of header names to values that other code can change at any time, and
 * adds every entry to each outgoing request as it passes through the chain.
 */
package com.nordarex.lib_https.net

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    var headersParams: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((key, value) in headersParams) {
            // addHeader appends, so a header of the same name already on the request is kept
            // alongside this one.
            builder.addHeader(key, value)
        }
        return chain.proceed(builder.build())
    }

    fun put(key: String, value: String) {
        headersParams.put(key, value)
    }

    fun put(headers: HashMap<String, String>) {
        headersParams.putAll(headers)
    }

    fun clearHead() {
        headersParams.clear()
    }

    fun remove(key: String) {
        headersParams.remove(key)
    }


}
