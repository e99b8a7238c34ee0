package com.nordarex.iwall.helper

import com.nordarex.lib_common.helper.isTrue

/**
 * Passes the download check result on to [block]; when a key can be downloaded, starts the download.
 */
class DKHelperStartDownLoadBleKey(val block: (Boolean) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(canDownload: Boolean) {

        // block always gets the result first, even when false, before any download begins.
        block(canDownload)

        isTrue(canDownload) {
            //开始打开蓝牙 下载BLE
            DKHelper.downLoadBleKeyInner(canDownload)
        }

    }

}
