/*
 * Shared top-level helpers for Compose screens, coroutine launching, lifecycle hooks, date
 * formatting, network checks, routing and click throttling. The coroutine launchers each build a
 * fresh Main-dispatched scope, route any Exception to an error callback, and cancel their own
 * coroutine when done. Date helpers that take Int expect Unix seconds and widen them to
 * milliseconds before formatting. The only shared state is timeStamp, which preventFastRepeat
 * reads and overwrites on every call.
 */
package com.nordarex.lib_common.helper

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.compose.CommonTitleView
import com.dylanc.longan.pxToDp
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Time of the last preventFastRepeat call, in milliseconds
var timeStamp = 0L

/**
 * Always returns true, so every caller branching on it takes the release path.
 */
fun isRelease(): Boolean {
    return true
}

fun ComposeView.TitleView(
    title: String,
    back: () -> Unit,
) {
    setContent {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Spacer height is the status bar height converted from px to dp, so the title bar
            // starts below the status bar area.
            Spacer(modifier = Modifier
                .height(pxToDp(BarUtils.getStatusBarHeight().toFloat()).dp)
                .background(Color.Transparent)
                .fillMaxWidth())
            CommonTitleView(
                name = title, backClick = back
            )

        }
    }
}

fun GlobalScopeLaunch(block: suspend CoroutineScope.() -> Unit) {
    // After block returns, cancel() cancels this coroutine's job, which also stops any children
    // block launched that are still running. If block throws, cancel() is not reached.
    GlobalScope.launch(block = {
        block()
        cancel()
    })
}

@Composable
fun <T> rememberDerivedStateOfOf(value: T): State<T> {
    // remember has no keys and the lambda reads no State, so the value from the first composition
    // is kept and later arguments are ignored.
    return remember {
        derivedStateOf {
            return@derivedStateOf value
        }
    }
}

@Composable
fun <T> rememberMutableStateOf(calculation: T): MutableState<T> {
    // The argument only seeds the state on the first composition; later recompositions return the
    // same MutableState without using the new value.
    return remember {
        mutableStateOf(calculation)
    }
}

fun <T> launchIOAndCancel(
    blockIO: suspend CoroutineScope.() -> T,
    error: () -> Unit = {},
    block: suspend CoroutineScope.(T) -> Unit
): Job {
    // The scope is not tied to any lifecycle, so the returned Job is the only handle for
    // cancelling it.
    val create = CoroutineScope(Dispatchers.Main)
    return create.launch {
        try {
            // blockIO runs on IO, and its result is handed to block back on Main.
            val result = withContext(Dispatchers.IO) {
                blockIO()
            }
            block(result)
        } catch (e: Exception) {
            error()
            Log.e("launchIOAndCancel", "launchIOAndCancel  Exception  $e ")
        } finally {
            cancel()
        }
    }
}

fun launchIOndCancel(
    error: () -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Despite the name, block runs on Dispatchers.Main like launchMainAndCancel, so IO work must
    // switch context itself. Failures are not logged here.
    val create = CoroutineScope(Dispatchers.Main)
    return create.launch {
        try {
            block()
        } catch (e: Exception) {
            error()
        } finally {
            cancel()
        }
    }
}

fun launchMainAndCancel(
    error: () -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job {
    val create = CoroutineScope(Dispatchers.Main)
    return create.launch {
        try {
            block()
        } catch (e: Exception) {
            error()
        } finally {
            cancel()
        }
    }
}

fun FragmentActivity.lifecycleEvent(
    lifecycleDsl: lifecycleEventDsl.() -> Unit
) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Each event builds a new lifecycleEventDsl and reruns lifecycleDsl, so
                    // callbacks are set again every time. Only ON_RESUME and ON_DESTROY are
                    // handled.
                    lifecycleEventDsl().apply {
                        lifecycleDsl()
                        onResume?.invoke()
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // The observer is removed before onDestroy runs, so it fires at most once per
                    // activity.
                    lifecycle.removeObserver(this)
                    lifecycleEventDsl().apply {
                        lifecycleDsl()
                        onDestroy?.invoke()
                    }
                }
                else -> {}
            }

        }

    })
}

fun DateFormatYMDHM(timestamp: Int): String {
    // Multiplying by 1000L makes the product a Long; 1,700,000,000 * 1000 would overflow Int.
    return TimeUtils.millis2String(timestamp * 1000L, SimpleDateFormat("yyyy-MM-dd HH:mm")).toString()
}

fun MSGDateFormatYMDHM(timestamp: Int): String {
    val time = timestamp * 1000L
    // Today gives "HH:mm", the day before gives 昨天, and any other time, including future days,
    // gives "yyyy-MM-dd HH:mm".
    when {
        TimeUtils.isToday(time) -> {
            return TimeUtils.millis2String(time, SimpleDateFormat("HH:mm")).toString()
        }
        time.isYesterday() -> {
            return "昨天"
        }
        else -> {
            return TimeUtils.millis2String(time, SimpleDateFormat("yyyy-MM-dd HH:mm")).toString()
        }
    }
}

fun DateFormatYMDHM(timestamp: Long): String {
    // This overload takes milliseconds directly, unlike the Int versions, which take seconds.
    return TimeUtils.millis2String(timestamp, SimpleDateFormat("yyyy-MM-dd HH:mm")).toString()
}

fun DateFormatYMD(timestamp: Int): String {
    return TimeUtils.millis2String(timestamp * 1000L, SimpleDateFormat("yyyy-MM-dd")).toString()
}

fun DateFormatHMS(timestamp: Int): String {
    return TimeUtils.millis2String(timestamp * 1000L, SimpleDateFormat("HH:mm:ss")).toString()
}

// True when the time in milliseconds falls within the day before today's midnight
fun Long.isYesterday(): Boolean {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    try {
        // Formatting now as yyyy-MM-dd and parsing it back drops the time of day, giving today's
        // local midnight.
        val today = simpleDateFormat.parse(simpleDateFormat.format(Date())).time
        val inputDay = this
        // The bounds give the 86,400,000 ms before today's local midnight. Exactly midnight
        // today counts as not yesterday, and exactly midnight yesterday counts as yesterday.
        return inputDay < today && inputDay >= today - 24 * 60 * 60 * 1000
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return false
}

fun hasNet(block: () -> Unit) {
    // If the device is offline, block is skipped and a toast asks the user to check network
    // settings.
    when (NetworkUtils.isConnected()) {
        true -> block()
        else -> ToastHelper.show("网络异常，请检查网络设置")
    }

}

fun isTrue(isTrue: Boolean?, error: (String) -> Unit = {}, isFalse: () -> Unit = {}, action: () -> Unit) {
    // For null, error runs, and then isFalse also runs, because null is not true.
    if (isTrue == null) {
        error("Boolean is null")
    }
    if (isTrue == true) {
        action()
    } else {
        isFalse()
    }
}

fun String.jump(function: (Postcard.() -> Unit)? = null) {
    val build = ARouter.getInstance().build(this)
    // The optional lambda sets up the Postcard, for example its extras, before navigation. The
    // receiver string is the route path.
    function?.invoke(build)
    build.navigation()
}


inline fun preventFastRepeat(interval: Int = 1500, fastBlock: () -> Unit = {}, block: () -> Unit) {
    // The check uses strict >, so a call exactly interval ms after the last one counts as fast.
    if (System.currentTimeMillis() - timeStamp > interval) {
        block()
    } else {
        fastBlock()
    }
    // This updates on every call, including suppressed ones. With interval 1500, calls at t,
    // t+1000 and t+2000 run block only at t. The timestamp is shared across all callers.
    timeStamp = System.currentTimeMillis()
}
