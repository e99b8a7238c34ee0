/*
 * Base ViewModel that runs coroutines in viewModelScope and reports their failures through
 * apiException and the loading flag through apiLoading. launchNet builds on launch: it checks
 * connectivity, runs the request in a flow, and routes the result to the callbacks by its success
 * flag. launchCancelLast keeps at most one tracked job per key.
 */
package com.nordarex.lib_base.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.nordarex.lib_base.constant.BaseConstant
import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_https.model.BaseResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

open class BaseViewModel : ViewModel() {

    /**
     * Set with each non-cancellation failure caught by launch, and by its handler for exceptions
     * that escape the try block.
     */
    open val apiException = MutableLiveData<Throwable>()
    open val apiLoading = MutableLiveData<Boolean>()

    /**
     * Maps a key to the last job started for it; entries are replaced, not removed, when a job
     * ends.
     */
    var jobs = HashMap<String, Job>()

    /**
     * 创建协程，方便统一处理错误以及公共变量
     *
     * @param onError 这里的错误统一处理之外再处理的地方
     * @param block 协程体
     */
    fun launch(
        showTip: Boolean = false,
        onError: (suspend (e: Throwable) -> Unit)? = null,
        onFinally: (suspend () -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit,
    ): Job {
        //异常处理
        val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
            apiException.value = throwable
            ToastHelper.show("BaseViewModel CoroutineException --》$throwable")
            LogUtils.eTag("BaseViewModel", "BaseViewModel CoroutineException --》$throwable")
        }
        // The handler only sees throwables raised outside the try block, such as those thrown from
        // onError or onFinally.
        return viewModelScope.launch(handler) {
            try {
                block()
            } catch (e: CancellationException) {
                LogUtils.eTag("BaseViewModel", "BaseViewModel try catch CancellationException --》$e")
            } catch (e: Throwable) {
                apiException.value = e
                onError?.invoke(e)
                LogUtils.eTag("BaseViewModel", "BaseViewModel try catch --》$e")
            } finally {
                onFinally?.invoke()
            }

        }
    }

    /**
     * 启动协程，并取消同一 key 下之前启动的协程
     *
     * @param key 协程的标识
     * @param block 协程体
     */
    fun launchCancelLast(
        key: String,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        // A new call with the same key cancels the running job before storing the new one.
        jobs[key]?.cancel()//先取消之前的job
        jobs[key] = launch(block = block)
    }


    fun <T> launchNet(
        showLoading: Boolean = false,
        showTip: Boolean = true,
        requst: suspend () -> BaseResult<T>,
        start: (() -> Unit)? = null,
        emptyData: (() -> Unit)? = null,
        error: ((DWException) -> Unit)? = null,
        finally: (() -> Unit)? = null,
        result: suspend (T) -> Unit,
    ) {
        // When offline, nothing is launched, so start and the loading flag are skipped, while
        // error (code -1) and finally still run.
        if (!NetworkUtils.isConnected()) {//没有网络
            if (showTip) {
                ToastHelper.show("网络异常，请检查网络设置")
            }
            error?.invoke(DWException("网络异常，请检查网络设置", -1))
            finally?.invoke()
            return
        }

        // Exceptions thrown by requst propagate out of collect into launch's catch, so
        // apiException, error and the toast all fire, and onFinally still hides the loading flag.
        launch(showTip, onError = { e ->
            error?.invoke(DWException(e.message))
            if (showTip) {
                ToastHelper.show("${e.message.toString()}")
            }
        }, onFinally = {
            if (showLoading) {
                hideLoading()
            }
            finally?.invoke()
        }) {
            flow {
                emit(requst())
            }.flowOn(Dispatchers.IO).onStart {
                if (showLoading) {
                    showLoading()
                }
                start?.invoke()
            }.collect {

                if (it.isSuccess) {//请求成功
                    // With isSuccess true, null data and no emptyData callback, result is called
                    // with null.
                    if (it.data != null || emptyData == null) {
                        result(it.data)
                    } else {
                        emptyData?.invoke()
                    }
                } else {//请求失败，登录失效时通知登出

                    // A logout code first triggers BaseRepository.logOut, then the usual error
                    // callback and toast.
                    if (BaseConstant.is_login_out_code(it.code)) {
                        BaseRepository.logOut.invoke(it.message)
                    }
                    error?.invoke(DWException(it.message))
                    if (showTip) {
                        ToastHelper.show("${it.message}")
                    }
                }
            }
        }
    }


    fun hideLoading() {
        apiLoading.value = false
    }

    fun showLoading() {
        apiLoading.value = true
    }
}
