/*
 * Maps a successful key-status result onto BleKeyHelper's local status and then drops the
 * Bluetooth link; failed results change nothing.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_https.model.BaseResult

internal fun checkKeyStatusResult(result: BaseResult<DkEntity>) {
    if (result.isSuccess) {
        DKLOG("checkKeyStatus" + result.data!!.status)
        // Server status 2 sets local status 4, and 3 sets 5 and runs checkStatus before
        // disconnecting; any other value leaves everything untouched.
        when (result.data!!.status) {
            2 -> {
                BleKeyHelper.status = 4
                //退出钥匙蓝牙连接代码
                BleKeyHelper.disconnect()
            }
            3 -> {
                BleKeyHelper.status = 5
                BleKeyHelper.checkStatus()
                // 主动断开蓝牙
                BleKeyHelper.disconnect()
            }
        }
    }
}
