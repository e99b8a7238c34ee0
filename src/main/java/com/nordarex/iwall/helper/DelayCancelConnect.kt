/*
 * Runs block as a timeout action after waiting 30 seconds; cancelling during the wait skips block,
 * and a cancellation thrown inside block is only logged.
 */
package com.nordarex.iwall.helper

import com.dylanc.longan.TAG
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.delayCancelConnectLoop(block: () -> Unit) {
    try {
        delay(1000 * 30)
    } catch (e: CancellationException) {
        Logger.debug(TAG, "取消检测超时事件")
        return
    }
    try {
        block()
    } catch (e: CancellationException) {
        Logger.debug(TAG, "取消检测超时事件")
    }
}
