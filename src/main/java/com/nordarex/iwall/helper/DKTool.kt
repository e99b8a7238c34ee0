/*
 * Helpers for hex-encoding bytes, for launching coroutines on a new main-thread scope with
 * exceptions sent to a callback, and for tagged logging.
 */
package com.nordarex.iwall.helper

import codec.HexCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ByteArray.byte2HexStr() = HexCodec.toHex(this)

/**
 * Runs blockIO on IO and passes its result to block on Main; an exception in either step calls
 * error and is then logged, and finally runs in every case.
 */
fun <T> launchIOAndCancel(
    blockIO: suspend CoroutineScope.() -> T,
    error: () -> Unit = {},
    `finally`: () -> Unit = {},
    block: suspend CoroutineScope.(T) -> Unit
): Job {

    return CoroutineScope(Dispatchers.Main).launch {
        try {
            val data = withContext(Dispatchers.IO) {
                blockIO()
            }
            block(data)
        } catch (e: Exception) {
            error()
            AppLogger.error("launchIOAndCancel", "launchIOAndCancel  Exception  $e ")
        } finally {
            cancel()
            `finally`()
        }
    }
}

/**
 * Works like launchIOAndCancel without the IO step; exceptions call error but are not logged.
 */
fun launchMainAndCancel(
    error: () -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job {

    return CoroutineScope(Dispatchers.Main).launch {
        try {
            block()
        } catch (e: Exception) {
            error()
        } finally {
            cancel()
        }
    }
}

fun DKLOG(str: String) {
    AppLogger.info("TELDARA", "$str")
}
