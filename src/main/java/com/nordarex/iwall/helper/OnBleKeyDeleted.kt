/*
 * Logs the local key removal, then rechecks the key status.
 */
package com.nordarex.iwall.helper

/**
 * 钥匙已删除，本地数据已经删除
 */
suspend fun onBleKeyDeleted(unit: Unit) {
        DKLOG("删除本地钥匙")
        BleKeyHelper.checkStatus()
    }
