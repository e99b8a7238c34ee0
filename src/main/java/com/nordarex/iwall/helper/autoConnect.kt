/*
 * Waits 5 s or 0.5 s, depending on delayConnect, then starts a scan-and-connect through
 * BleKeyConnector with a callback that only logs the outcome.
 */
package com.nordarex.iwall.helper

import ble.key.BleKeyConnector
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal suspend fun autoConnectLoop(delayConnect: Boolean) {
    try {
        DKLOG("开始自动连接1")
        if (delayConnect) {
            delay(5000)
        } else {
            delay(500)
        }
    } catch (_: CancellationException) {
        DKLOG("自动连接已取消")
        return
    }

    try {
        DKLOG("开始自动连接2")
        BleKeyConnector.getInstance().scanAndConnect(BleKeyHelper.connectCallback {
            DKLOG("自动连接$it")
        })
    } catch (_: CancellationException) {
        DKLOG("自动连接已取消")
    }
}
