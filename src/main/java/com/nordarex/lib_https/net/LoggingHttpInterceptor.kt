package com.nordarex.lib_https.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response, bodies included, under the tag "HTTP" and hands every line to
 * onLog as well.
 */
class LoggingHttpInterceptor(private val onLog: (String) -> Unit) : Interceptor {

    private val logging = HttpLoggingInterceptor { message ->
        Log.d("HTTP", message)
        onLog(message)
    }.apply { level = HttpLoggingInterceptor.Level.BODY }

    override fun intercept(chain: Interceptor.Chain): Response = logging.intercept(chain)
}
