/*
 * Top-level helpers: two flow-based polling loops that suspend the caller until its coroutine is
 * cancelled, toast wrappers that pick a display call by flag, and thin pass-throughs for routing,
 * app version info and event posting.
 */
package com.nordarex.lib_base.utils

import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * 轮询函数：每隔 intervals 在主线程执行一次 block
 *
 * @param intervals 间隔时间
 * @param block     执行的任务
 */
suspend inline fun startPolling(
  intervals: Long,
  crossinline block: () -> Unit
) {
  flow {
    // The first delay comes before any emit, so with intervals 1000 the block runs at about 1s,
    // 2s, 3s and never immediately.
    delay(intervals)
    // The loop never ends, so collect does not return normally and the caller's coroutine must be
    // cancelled to stop polling.
    while (true) {
      emit(0)
      delay(intervals)
    }
  }.catch { e ->
    Log.e("flow", "startPolling: $e")
  }.flowOn(Dispatchers.Main).collect {
    withContext(Dispatchers.Main) { block.invoke() }
  }
}

/**
 * 可启停的轮询函数
 *
 * @param intervals 间隔时间
 * @param isOpen    控制轮询启停
 * @param block     执行的任务
 */
suspend inline fun switchPolling(
  intervals: Long,
  isOpen: Boolean,
  crossinline block: () -> Unit
) {
  flow {
    // isOpen is fixed at call time, so false returns before any run and true keeps polling until
    // cancellation.
    if (!isOpen) return@flow
    delay(intervals)
    while (true) {
      emit(0)
      if (!isOpen) return@flow
      delay(intervals)
    }
  }.catch { e ->
    Log.e("flow", "startPolling: $e")
  }.flowOn(Dispatchers.Main).collect {
    block.invoke()
  }
}

fun toast(msg: String, flag: Int = 0) {
  // Only flag 1 passes true to ToastHelper, and any other value, including the default 0, uses the
  // one-argument call.
  if (flag == 1) {
    ToastHelper.show(msg,true)
  } else {
    ToastHelper.show(msg)
  }
}

fun toast(msg: Int, flag: Int = 0) {
  // Here msg is a string resource id: flag 1 shows it long, and any other value shows it short.
  if (flag == 1) {
    ToastUtils.showLong(msg)
  } else {
    ToastUtils.showShort(msg)
  }
}

/**
 * 路由跳转
 * @param routerUrl 路由地址
 */
fun aRouterJump(routerUrl: String) {
  ARouter.getInstance().build(routerUrl).navigation()
}

fun getVersionCode():Long{
  return AppUtils.getAppVersionCode().toLong()
}

fun getVersionName():String{
  return AppUtils.getAppVersionName()
}

fun sendEvent(event:Any){
  EventBusUtils.postEvent(event)
}
