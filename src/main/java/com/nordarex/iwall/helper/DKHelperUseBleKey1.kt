/*
 * Maps an owner key state code to DKHelper.bleKeyState: 5 gives the download label, 4 the activate
 * label, 1 the connect-Bluetooth label, anything else unavailable.
 */
package com.nordarex.iwall.helper

object DKHelperUseBleKey1 :
    (Int) -> Unit {
    override fun invoke(enum: Int) {
        when (enum) {
            5 -> {
                DKLOG("useBleKey  车主 getOwnerDKState 结果是  未下载")
                DKHelper.bleKeyState = "下载钥匙"
            }
            4 -> {
                DKLOG("useBleKey 车主 getOwnerDKState 结果是 未激活")
                DKHelper.bleKeyState = "激活钥匙"
            }
            1 -> {
                // Only the activated case also sets the current vehicle key.
                DKHelper.setCurrentVehicleDK()
                DKLOG("useBleKey 车主  getOwnerDKState 结果是  已经激活")
                DKHelper.bleKeyState = "连接蓝牙"
            }
            else -> {
                DKHelper.bleKeyState = "不可用"
            }
        }
    }
}
