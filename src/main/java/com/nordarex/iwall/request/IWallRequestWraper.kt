/*
 * Sends HTTP GET and POST calls through ScmApi, but only after making sure the current user has a
 * certificate that has not expired. The public getRequest and postRequest entry points call
 * isCertUseful. When it fails, they ask pkiHelper to apply for a certificate with the user's id,
 * token and PIN, and make the real request only from the success callback. The real-request
 * helpers build a header map: connection, content type, a SignUtils body signature, a seconds
 * timestamp, then interceptor headers. They pass the result of the ScmApi call back through
 * OnIWallCallBack. POST also carries an Open-Authorization header from sign(), an HMAC-SHA256 over
 * sorted key, nonce, timestamp and body hash, wrapped as Base64 JSON.
 */
package com.nordarex.iwall.request

import android.util.Base64
import android.util.Log

import com.blankj.utilcode.util.Utils
import com.nordarex.iwall.api.VehicleApi
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.net.RetrofitManager
import com.dylanc.longan.TAG
import com.calleza.scm.ScmApi

import app.pki.DataConverter
import app.pki.PkiHelper
import app.pki.SignUtils

import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.UUID

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object IWallRequestWraper {
    /**
     * Created on first access from the application context and then reused for every certificate
     * application.
     */
    val pkiHelper: PkiHelper by lazy { PkiHelper(Utils.getApp()) }
    val api: VehicleApi by lazy { RetrofitManager.createApiIOV(VehicleApi::class.java) }

    /**
     * The same PIN is given when applying for a certificate and on every ScmApi GET and POST.
     */
    private val userPIN = "USER_PIN_PLACEHOLDER"

    /**
     * Uses getRealRequst's default needSign = true, so the body is always signed. If certificate
     * application fails, the caller receives onError("error") and the helper's message is dropped.
     */
    fun getRequest(
        url: String, body: String,
        onIWallCallBack: OnIWallCallBack,
    ) =
        if (isCertUseful()) {
            getRealRequst(url, body, onIWallCallBack)
        } else {
           pkiHelper.applyCertificate(
                DUserManagerUtils.userId,
                DUserManagerUtils.userToken,
                userPIN
            ) { isSuccess, msg ->
                if (isSuccess) {
                    getRealRequst(url, body, onIWallCallBack)
                } else {
                    onIWallCallBack.onError("error")
                }
            }
        }

    /**
     * Same certificate-first flow, but the caller decides whether the sign header is added.
     */
    fun getRequest(
        url: String, body: String,
        onIWallCallBack: OnIWallCallBack,
        needSign: Boolean,
    ) =
        if (isCertUseful()) {
            getRealRequst(url, body, onIWallCallBack, needSign)
        } else {
           pkiHelper.applyCertificate(
                DUserManagerUtils.userId,
                DUserManagerUtils.userToken,
                userPIN
            ) { isSuccess, msg ->
                if (isSuccess) {
                    getRealRequst(url, body, onIWallCallBack, needSign)
                } else {
                    onIWallCallBack.onError("error")
                }
            }
        }

    /**
     * Because token has a default and comes before body, a caller that leaves token out must pass
     * body and the callback as named arguments. On a failed certificate application, msg!! throws
     * if the helper reports a null message.
     */
    fun postRequest(url: String,token:String ="", body: String, onIWallCallBack: OnIWallCallBack) =
        if (isCertUseful()) {
            postRealRequst(url,token, body, onIWallCallBack)
        } else {
            pkiHelper.applyCertificate(
                DUserManagerUtils.userId,
                DUserManagerUtils.userToken,
                userPIN
            ) { isSuccess, msg ->
                if (isSuccess) {
                    postRealRequst(url,token, body, onIWallCallBack)
                } else {
                    onIWallCallBack.onError(msg!!)
                }
            }
        }

    private fun postRealRequst(url: String, token: String,body: String, back: OnIWallCallBack) {
        // signData!! throws before anything is sent if SignUtils returns null.
        val signData = SignUtils.sign(DataConverter.convert(body))
        val map = hashMapOf<String, String>()
        map["Connection"] = "close"
        // An empty token means no X-Request-Token header is sent.
        if (""!=token)map["X-Request-Token"] = token
        // sign() draws a fresh nonce and time on each call, so two posts with the same body get
        // different values.
        map["Open-Authorization"] =sign(body)
        map["Content-Type"] = "application/json;charset=UTF-8"
        map["sign"] = signData!!

        // Whole seconds, e.g. 1234567890123 ms becomes "1234567890".
        map["timestamp"] =(System.currentTimeMillis()/1000).toString()
        // Interceptor headers are copied last, so any key that matches one set above replaces it.
        for ((key,value)in RetrofitManager.getHeaderInterceptor().headersParams) {
            map[key.toString()] = value
        }
        // Only header names are logged, the values carry tokens
        Log.d(
            "PKIHelper",
            "postRealRequst -》url =$url \n map=${map.keys}  \n body=$body "
        )
        ScmApi.getInstance().httpPost(
            DUserManagerUtils.userId,
            userPIN,
            url,
            map,
            body,
            object : ScmApi.OnNetCallback {
                override fun onFailure(errCode: Int) {
                    Log.d("PKIHelper", "postRealRequst -》onFailure: $errCode")
                    // The caller sees only the numeric code, e.g. -1 arrives as "error_code=-1".
                    back.onError("error_code=" + errCode)
                }

                override fun onResponse(response: String) {
                    Log.d("PKIHelper", "postRealRequst -》onResponse: $response")
                    back.onSuccess(response)
                }
            },
        )
    }

    /**
     * Any exception from exporting counts as "no certificate", so ScmApi errors here never reach
     * the caller.
     */
    private fun isCertExist() = try {
        ScmApi.getInstance().exportCertificate(DUserManagerUtils.userId) !=null
    } catch (e: Exception) {
        false
    }

    /**
     * Returns true only when a certificate exists and its expiry time, parsed in the device's
     * default time zone, is not earlier than now. An unparseable expiry string gives false. For
     * example, expiry 1000 ms and now 2000 ms gives false.
     */
    private fun isCertUseful(): Boolean {
        Log.d(TAG, "PKIHelper-isCertUseful-isCertExist(): ${isCertExist()}")
        //判断是否有证书
        if (!isCertExist()){
            return false
        }
        //证书是否有效
        val cert = ScmApi.getInstance().exportCertificate(DUserManagerUtils.userId)
        val dateValid = ScmApi.getInstance().getCertificateExpireTime(cert)
        Log.d(TAG, "PKIHelper-isCertUseful-证书有效时间: ${dateValid}")
        //将字符串"2022-12-09 15:55:18"转为时间戳
        val dateFormat= SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault())
        try {
            val date = dateFormat.parse(dateValid)
            Log.d(TAG, "PKIHelper-isCertUseful-dateValid: ${date}")
            // If parse yields null, the comparison is skipped and the method returns true.
            date?.let {
                val timestampValid = date.time
                Log.d(TAG, "PKIHelper-isCertUseful-证书有效期的时间戳: ${timestampValid}")
                val timestampNow = Date().time
                Log.d(TAG, "PKIHelper-isCertUseful-现在的时间戳: ${timestampNow}")
                Log.d(TAG, "PKIHelper-isCertUseful-timestampNow > timestampValid?: ${timestampNow > timestampValid}")
                // The check is strictly greater, so a current time equal to the expiry still
                // counts as valid.
                if (timestampNow > timestampValid) {
                    return false
                }
            }
            return true
        } catch (e: ParseException) {
            return false
        }
    }

    /**
     * The body is used only for the signature and the log, because httpGet receives no body. GET
     * requests carry no Open-Authorization or X-Request-Token header.
     */
    private fun getRealRequst(
        url: String,
        body: String,
        back: OnIWallCallBack,
        needSign: Boolean = true,
    ) {

        val map = hashMapOf<String, String>()
        map["Connection"] = "close"
        map["Content-Type"] = "application/json;charset=UTF-8"
        if (needSign) {
            val signData = SignUtils.sign(DataConverter.convert(body))
            map["sign"] = signData!!
        }
        map["timestamp"] =(System.currentTimeMillis()/1000).toString()
        for ((key,value)in RetrofitManager.getHeaderInterceptor().headersParams) {
            map[key.toString()] = value
        }

        // Only header names are logged, the values carry tokens
        Log.d(
            "PKIHelper",
            "getRealRequst -》url =$url \n map=${map.keys}  \n body=$body "
        )
        ScmApi.getInstance().httpGet(
            DUserManagerUtils.userId,
            userPIN,
            url,
            map,
            object : ScmApi.OnNetCallback {
                override fun onFailure(errCode: Int) {
                    Log.d("PKIHelper", "getRealRequst -》onResponse: $errCode")
                    back.onError("error_code=" + errCode)
                }

                override fun onResponse(response: String) {
                    Log.d("PKIHelper", "getRealRequst -》onResponse: $response")
                    back.onSuccess(response)
                }

            },
        )
    }


    /**
     * Returns the value for the Open-Authorization header. A random UUID has 36 characters, or 32
     * hex characters without dashes, and the first 16 become the nonce. The timestamp is 14 digits
     * in device local time.
     */
    fun sign(bodyJson:String):String{
        // 生成 nonce（16 个字符）
        val nonceUUid = UUID.randomUUID().toString()
        val nonce = nonceUUid.replace("-", "").substring(0, 16)
        println("nonce: $nonce")

        // 获取当前时间戳，格式为 yyyyMMddHHmmss
        val simpleDateFormat = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
        val timestamp = LocalDateTime.now().format(simpleDateFormat)
        println("timestamp: $timestamp")

        // 将请求数据赋值给请求体字符串 requestBodyString
        val requestBodyString = bodyJson
        println("requestBodyString: $requestBodyString")

        // 计算 bodyHash (如果请求体为空, bodyHash = "")
        val bodyHash = if (requestBodyString.isEmpty()) "" else sha256Hex(requestBodyString)
        println("bodyHash: $bodyHash")

        // 将 appKey、nonce 和 timestamp 按字典序排序
        val appKey = "APP_KEY_PLACEHOLDER"
        val signArgs = mapOf("appKey" to appKey, "nonce" to nonce, "timestamp" to timestamp)
        // Sorting by key orders them appKey, nonce, timestamp, so beSignStr is appKey + nonce +
        // timestamp + bodyHash.
        val sortedArgs = signArgs.toSortedMap()

        // 拼接 appKey、nonce、timestamp 和 bodyHash
        val beSignStr = sortedArgs.values.joinToString("") + bodyHash
        println("beSignStr: $beSignStr")

        // 使用 appSecret 进行 HMAC-SHA256 算法加密，并 Base64 编码
        val appSecret = "APP_SECRET_PLACEHOLDER"
        val sign = hmacSha256Base64(beSignStr, appSecret)
        println("sign: $sign")

        // 请求头 Authorization 字段完整信息
        val authJson = """{"appKey":"$appKey","nonce":"$nonce","timestamp":"$timestamp","signValue":"$sign"}"""
        println("authJson: $authJson")

        // NO_WRAP keeps the value on one line, as a header value needs.
        val authorization = base64Encode(authJson)  // Authorization 字段值
        println("Authorization: $authorization")
        return authorization
    }

    // sha256Hex 方法，用于计算 SHA-256 哈希
    fun sha256Hex(data: String): String {
        // Produces lowercase hex, two characters per byte, so a SHA-256 digest becomes 64
        // characters.
        val messageDigest = MessageDigest.getInstance("SHA-256")
        val bytes = messageDigest.digest(data.toByteArray(Charsets.UTF_8))
        return bytes.joinToString("") { "%02x".format(it) }
    }

    // hmacSha256Base64 方法，用于实现 HMAC-SHA256 算法并 Base64 编码
    fun hmacSha256Base64(data: String, key: String): String {
        // The 32-byte MAC becomes 44 Base64 characters without line breaks.
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val result = mac.doFinal(data.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(result, Base64.NO_WRAP)
    }

    // base64Encode 方法，用于 Base64 编码
    private fun base64Encode(data: String): String {
        return Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }


    /**
     * Exactly one of the two methods is called for each request, with the raw response text or an
     * error string.
     */
    interface OnIWallCallBack {
        fun onSuccess(response: String)
        fun onError(error: String)
    }



    /**
     * MAC 签名
     *
     * @param signAlogrithm mac签名算法
     * @param notSignedString  待签名数据
     * @param key  签名key
     * @return 签名结果
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    private fun macSign(signAlogrithm: String, notSignedString: String, key: String): String {
        val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), signAlogrithm)
        // The same algorithm name names both the key spec and the Mac, and an unknown name throws
        // NoSuchAlgorithmException here.
        val mac: Mac = Mac.getInstance(signAlogrithm)
        mac.init(secretKey)
        val notSignedDataBytes: ByteArray = notSignedString.toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(mac.doFinal(notSignedDataBytes), Base64.NO_WRAP)
    }
}
