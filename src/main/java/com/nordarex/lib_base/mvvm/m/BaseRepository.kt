/*
 * Gives repositories a lazily built API object and wraps suspend network calls in Flows that run
 * the request on the IO dispatcher and report start, error and finish through optional callbacks.
 * getDataResult and getChargingDataResult do the raw wrapping and turn thrown exceptions into
 * onError calls. getData, getNotNullData, getDataForCharging and getDataForEndCharging collect
 * those inner flows and decide, for each BaseResult, whether to emit its data or report a failure.
 * A failure carrying a logout code calls the companion logOut hook, which does nothing until
 * someone assigns it. Helpers also build JSON request bodies and RSA-encrypt strings with the
 * stored public key.
 */
package com.nordarex.lib_base.mvvm.m

import android.util.Log
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils
import com.nordarex.lib_base.constant.BaseConstant
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_https.model.BaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * API is declared out, so a repository for a more specific API type can be used where one for a
 * more general API type is expected.
 */
abstract class BaseRepository<out API> {

    /**
     * RSA公钥
     */
    var RSAKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMQY3f3lq5HICHtmOD/gJqFXXGJHJOzmpGyKtjsLlFr1QokCyI6dRHftq8YX3h5l4NLEGSfXZFcRWJO7hgvOWcUCAwEAAQ=="

    /**
     * 初始化 api
     */
    abstract fun initApi(): API

    /**
     * Built on first access by calling the subclass's initApi once; the default lazy mode is
     * synchronized, so concurrent first reads still share one instance.
     */
    val api: API by lazy {
        initApi()
    }

    /**
     * 获取所有请求参数的map
     */
    fun getParamsMap(): HashMap<String, Any> {
        // Returns a new empty map on each call, so calling getRequestBody with its default
        // argument sends the body {}.
        return HashMap()
    }

    /**
     * Because logOut sits in the companion, one handler is shared by every repository instance; it
     * receives the server message.
     */
    companion object {
        /**
         * 退出登录的监听方法
         */
        var logOut: (String) -> Unit = {}
    }

    /**
     * RSA加密
     */
    fun encryptRSA(string: String): String {
        val byteArray = ConvertUtils.string2Bytes(string)
        // The key is stored Base64-encoded, and decoding it gives the raw key bytes that the RSA
        // call expects.
        val decryptRSA = EncodeUtils.base64Decode(RSAKey)
        // Uses a 512-bit key size with PKCS1 padding and returns the ciphertext as hex; with that
        // padding a 512-bit key fits at most 64 - 11 = 53 bytes of input.
        return EncryptUtils.encryptRSA2HexString(byteArray, decryptRSA, 512, "RSA/NONE/PKCS1Padding")
    }

    /**
     * 请求数据 请求不到服务端数据可为空
     */
    suspend fun <R> getData(
        request: suspend () -> BaseResult<R>,
        onStart: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Flow<R> =
        flow {
            // 获取到最初的请求数据
            getDataResult(
                request, onStart, onError, onFinally
            ).collect {
                // 在这一层对所有数据进行过滤校验，保证每一层都可以收到正确可以使用的数据
                if (it.isSuccess) {
                    // R 可能为null
                    emit(it.data)
                } else {
                    // 退出登录的code
                    if (BaseConstant.is_login_out_code(it.code))
                        // Logout is signalled in addition to, not instead of, the error callback,
                        // toast and log that follow.
                        logOut.invoke(it.message)
                    // 有报错则传送出去
                    onError?.invoke(Exception(it.message))
                    // The user sees the server message through this toast whether or not onError
                    // is set.
                    ToastHelper.show(it.message)
                    Log.e(
                        "HTTP",
                        "BaseRepository  getData --> ${it.message}"
                    )
                }
            }
        }

    /**
     * 请求通用判断
     */
    suspend fun <R> getDataResult(
        request: suspend () -> R,
        onStart: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Flow<R> =
        flow {
            // The request runs once per collection; flowOn moves only this block to the IO
            // dispatcher, while onStart, onCompletion and catch run in the collector's context.
            emit(request())
        }.flowOn(Dispatchers.IO)
            .onStart {
                // Fires before the request starts, on the collector's side of flowOn.
                onStart?.invoke()
            }.onCompletion {
                // onCompletion runs on success, failure and cancellation alike, and sits upstream
                // of catch, so when the request throws, onFinally fires before onError.
                onFinally?.invoke()
            }.catch { throwable ->
                // 注意此处只能捕获 抛出异常后 在之后代码的异常 请求中的异常 已经被包含了
                Log.e(
                    "HTTP",
                    "BaseRepository --> ${throwable.message}"
                )
                // The exception is not rethrown and nothing is emitted, so a failed request ends
                // the flow empty and the wrapping methods see no item; only the message survives,
                // not the original exception type.
                onError?.invoke(Exception(throwable.message))
            }

    /**
     * 请求通用判断
     */
    suspend fun <R> getChargingDataResult(
        request: suspend () -> R,
        onStart: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Flow<R> =
        flow {
            // Same wrapping as getDataResult; the two differ only in how the catch block reports
            // failures.
            emit(request())
        }.flowOn(Dispatchers.IO)
            .onStart {
                onStart?.invoke()
            }.onCompletion {
                onFinally?.invoke()
            }.catch { throwable ->
                // 注意此处只能捕获 抛出异常后 在之后代码的异常 请求中的异常 已经被包含了
                if(!NetworkUtils.isConnected()){
                    Log.e(
                        "HTTP",
                        "getChargingDataResult-BaseRepository网络异常，请检查网络设"
                    )
                }else{
                    // onError is reached only when NetworkUtils.isConnected() returns true; otherwise the
                    // failure is just logged.
                    onError?.invoke(Exception(throwable.message))
                }

                // Runs in both branches, so an offline failure is logged twice and a connected
                // failure once here.
                Log.e(
                    "HTTP",
                    "getChargingDataResult-BaseRepository --> ${throwable.message}"
                )
            }

    /**
     * 请求非空数据 请求不到服务端数据请求失败 toast提示
     */
        suspend fun <R> getNotNullData(
        request: suspend () -> BaseResult<R>,
        onStart: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Flow<R> =
        flow {
            // 获取到最初的请求数据
            getDataResult(
                request, onStart, onError, onFinally
            ).collect {
                // 在这一层对所有数据进行过滤校验，保证每一层都可以收到正确可以使用的数据
                if (it.isSuccess && it.data != null) {
                    it.data?.let { it1 -> emit(it1) }
                } else if (!it.isSuccess) {
                    // 退出登录的code
                    if (BaseConstant.is_login_out_code(it.code))
                        logOut.invoke(it.message)
                    // 有报错则传送出去
                    onError?.invoke(Exception(it.message))
                    ToastHelper.show(it.message)
                    Log.e(
                        "HTTP",
                        "BaseRepository getNotNullData--> ${it.message}"
                    )

                } else if (it.data == null) {
                    // 有报错则传送出去
                    onError?.invoke(Exception("服务器返回数据为null"))
                    // Reached when isSuccess is true but data is null, so a successful empty
                    // response still toasts and reports an error instead of emitting.
                    ToastHelper.show("服务器返回数据为null")
                    Log.e(
                        "HTTP",
                        "BaseViewModel getNotNullData--> 服务器返回数据为null"
                    )
                } else {
                    // 退出登录的code
                    if (BaseConstant.is_login_out_code(it.code))
                        logOut.invoke(it.message)
                    // 有报错则传送出去
                    onError?.invoke(Exception(it.message))
                    ToastHelper.show(it.message)
                    Log.e(
                        "HTTP",
                        "BaseRepository getNotNullData--> ${it.message}"
                    )

                }
            }
        }

    /**
     * 请求非空数据 请求不到服务端数据则回调错误
     */
    suspend fun <R> getDataForCharging(
        request: suspend () -> BaseResult<R>,
        onStart: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Flow<R> =
        flow {
            // 获取到最初的请求数据
            getChargingDataResult(
                request, onStart, onError, onFinally
            ).collect {
                // Every result is logged at error level through its toString, successful ones
                // included.
                Log.e(
                    "HTTP",
                    "getDataForCharging json--> $it"
                )
                // 在这一层对所有数据进行过滤校验，保证每一层都可以收到正确可以使用的数据
                if (it.isSuccess && it.data != null) {
                    it.data?.let { it1 -> emit(it1) }
                } else if (it.code == "C0701") {
                    // The server code C0701 is passed on at once, with the code as the exception
                    // message, unlike the delayed path below.
                    onError?.invoke(Exception(it.code))
                } else {
                    // 延迟10秒后在主线程回调 C0701
                    CoroutineScope(currentCoroutineContext()).launch(Dispatchers.IO) {
                        // Any other outcome, including a success with null data, reports "C0701"
                        // after 10 × 1000 = 10000 ms on the main thread. It runs as a child of the
                        // collector, so cancelling the collector stops this callback.
                        delay(10 * 1000)
                        // Here onError runs on the main thread, while the immediate C0701 branch
                        // above calls it on the collector's thread.
                        withContext(Dispatchers.Main) {
                            onError?.invoke(Exception("C0701"))
                        }
                    }
                }
            }
        }

    /**
     * 末尾请求非空数据 请求不到服务端数据则回调错误码
     */
    suspend fun <R> getDataForEndCharging(
        request: suspend () -> BaseResult<R>,
        onStart: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Flow<R> =
        flow {
            // 获取到最初的请求数据
            getChargingDataResult(
                request, onStart, onError, onFinally
            ).collect {
                Log.e(
                    "HTTP",
                    "getDataForCharging json--> $it"
                )
                // 在这一层对所有数据进行过滤校验，保证每一层都可以收到正确可以使用的数据
                if (it.isSuccess && it.data != null) {
                    it.data?.let { it1 -> emit(it1) }
                }else{
                    // Any failure or null data is reported at once with the server code, not its
                    // message, as the exception text, and without a toast, logout check or delay.
                    onError?.invoke(Exception(it.code))
                }
            }
        }

    /**
     * 获取 JSON 格式的 RequestBody
     */
    fun getRequestBody(hashMap: HashMap<String, Any> = getParamsMap()): RequestBody {
        // The map is copied into a JSONObject and serialized, so a map holding "id" to 5 becomes
        // the body {"id":5} sent with content type application/json.
        return  JSONObject(hashMap.toMap()).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
    }
}
