/*
 * Logs the scan-and-connect result, forwards it to block, then calls BleKeyHelper.cancelDelayJob.
 */
package com.nordarex.iwall.helper

internal class ScanResultHandler(private val block: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        //连接结果
        DKLOG("连接扫描结果" + success)
        block(success)
        BleKeyHelper.cancelDelayJob()

    }

}
