/*
 * Builds Retrofit services over OkHttp clients that share one header interceptor, a WebView-backed
 * cookie jar and a TLS context made from the stored certificates. Callers get services through
 * getCustomService or the IOV and TSP shortcuts. Headers set here, such as the token or device
 * data, apply to later requests on every client, because all clients add the same interceptor
 * instance. Only the IOV Retrofit is cached; any other domain builds a new client on each call.
 */
package com.nordarex.lib_https.net

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.nordarex.lib_https.constans.AppConstants
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.lib_https.cookie.HttpsHelper
import com.nordarex.lib_https.cookie.SimpleCookieJar

import java.io.InputStream
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    var version = AppUtils.getAppVersionName()
    /**
     * Every client shares this interceptor. Its default headers are set once, when the object is
     * first used, and version!! makes that setup throw if no version name is returned.
     */
    private var headersInterceptor = HeaderInterceptor().apply {
        put("appCode", AppConstants.appCode)
        put("poolCode",AppConstants.poolCode)
        put("version", version!!)
        put("deviceType", "APP")
        put("platform", "Android")
        put("os", "Android")
    }
    private var serverCertificates: Array<InputStream>? = null
    private var clientCertificate: InputStream? = null
    private var clientCertificatePassword: String? = null
    private var hostNames: Array<String>? = null
    private val mServiceMap = HashMap<String, Retrofit>()

    @JvmStatic
    fun getRetrofit(base_url: String): Retrofit {
        return Retrofit.Builder()
            .client(initClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(base_url)
            .build()
    }





    private fun initClient(): OkHttpClient {
        // The key and trust managers come from the certificate fields and are rebuilt each time a
        // client is created, so changes to those fields reach only clients made afterwards.
        val keyManagers = HttpsHelper.prepareKeyManager(clientCertificate, clientCertificatePassword)
        val trustManager = HttpsHelper.prepareX509TrustManager(serverCertificates)
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(keyManagers, arrayOf(trustManager), null)

        return OkHttpClient.Builder()
                    .callTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .followRedirects(false)
                    .cookieJar(SimpleCookieJar())
                    .hostnameVerifier { hostname, session ->
                        if (hostNames != null) listOf(*hostNames!!).contains(hostname) else {
                            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                        }
                    }
                    .addInterceptor(headersInterceptor)
                    .sslSocketFactory(sslContext.socketFactory, trustManager)
                    .addInterceptor(LoggingHttpInterceptor {  })
                    .build()

    }

    fun addDeviceData() {
        headersInterceptor.apply {
            put("deviceId", SPUtils.getInstance().getString("androidId"))
            // The request id is the time of this call, and it stays the same on every request
            // until addDeviceData runs again.
            put("x-origin-req-id", System.currentTimeMillis().toString())
            put("deviceModel", DeviceUtils.getModel())
            put("osVersion", DeviceUtils.getSDKVersionName())
        }
    }

    fun putHeaders(key: String, value: String) {
        headersInterceptor.put(key, value)
    }

    fun <T> getCustomService(domain: String, serviceClass: Class<T>): T {
        var retrofit: Retrofit?
        if (mServiceMap.containsKey(domain)) {
            retrofit = mServiceMap[domain]
        } else {
            retrofit = getRetrofit(domain)
            // only the IOV service instance is cached
            if (HTTPUrlMannage.getUrl("iov") == domain) {
                mServiceMap[domain] = retrofit!!
            }
        }
        return retrofit!!.create(serviceClass)
    }

    fun addToken(token: String) {
        putHeaders("Authorization", token)
    }

    fun getHeaderInterceptor(): HeaderInterceptor {
        return headersInterceptor
    }

    fun clearHead() {
        headersInterceptor.clearHead()
    }

    /**
     * After clearing, the next IOV request builds and caches a fresh client, which picks up any
     * certificate changes made since.
     */
    fun clearServiceCache() {
        mServiceMap.clear()
    }

    fun clearToken() {
        headersInterceptor.remove("Authorization")
    }

    fun <T> createApiIOV(service: Class<T>): T {
        return getCustomService(HTTPUrlMannage.getUrl("iov"), service)
    }

    fun <T> createApiTSP(service: Class<T>): T {
        return getCustomService(HTTPUrlMannage.getUrl("tsp"), service)
    }

}
