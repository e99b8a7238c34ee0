/*
 * Logs each connection callback's status code under tag "aaa"; the connected flag is not logged.
 */
package com.nordarex.module_truck

import android.util.Log

/**
 * 开始连接的回调，记录状态
 */
private object BleConnectLogger : ((Boolean, Int) -> Unit) {
    override fun invoke(connected: Boolean, status: Int) {
        Log.e("aaa","startConnect==>" + status)
    }
}
