/*
 * Takes no input and runs the three DKHelper reset calls in sequence: set the current vehicle key,
 * disconnect, then stop keep-alive.
 */
package com.nordarex.iwall.helper

/**
 * 重置当前车辆钥匙，断开车辆连接并停止保活
 */
internal object ResetAction : () -> Unit {
    override fun invoke() {
        DKHelper.setCurrentVehicleDK()
        DKHelper.disconnectVehicle()
        DKHelper.stopKeepLive()

    }
}
