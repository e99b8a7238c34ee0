/*
 * When the connect timeout fires, logs it and reports false to block.
 */
package com.nordarex.iwall.helper

import com.dylanc.longan.TAG

internal class ConnectTimeoutHandler (private val block: (Boolean) -> Unit): () -> Unit {

    override fun invoke() {
        AppLogger.debug(BleKeyHelper.TAG,"连接超时")
        //连接超时
        block.invoke(false)
    }
}
