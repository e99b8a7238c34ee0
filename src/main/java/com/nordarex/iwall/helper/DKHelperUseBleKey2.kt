/*
 * Sets DKHelper.bleKeyState for a non-owner: download when true, otherwise connect Bluetooth and
 * set the current vehicle key.
 */
package com.nordarex.iwall.helper

object DKHelperUseBleKey2
    : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        DKLOG("useBleKey  非车主  getSharedEvreZaList 是否需要下载==$boolean")
        if (boolean) {
            DKHelper.bleKeyState = "下载钥匙"
        } else {
            DKHelper.bleKeyState = "连接蓝牙"
            DKHelper.setCurrentVehicleDK()
        }
    }
}
