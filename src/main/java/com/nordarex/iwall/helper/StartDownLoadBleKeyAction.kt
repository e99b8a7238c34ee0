/*
 * Sets bleKeyState and the current vehicle key whatever success is. The flag is only written to
 * the log.
 */
package com.nordarex.iwall.helper

/**
 * 下载蓝牙钥匙后，后续触发
 */
internal class StartDownLoadBleKeyAction(private val success: Boolean) : () -> Unit {
    override fun invoke() {

        DKHelper.bleKeyState = "连接蓝牙"
        DKHelper.setCurrentVehicleDK()
        DKLOG("useBleKey   authorizeDownLoadBleKey  结果是否成功" + this.success)
    }
}
