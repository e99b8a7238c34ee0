/*
 * Disconnects the vehicle only when the reported BLE state is 1 (connected), then runs block. Each
 * path calls block once: after a successful disconnect, after a failed one, or at once for any
 * other state. Only a successful disconnect notifies onConnectListener with false and clears
 * authenticationSuccess.
 */
package com.nordarex.iwall.helper

import com.calleza.blekeylib.entity.DKError
import evreza.sdk.EvreZaSdk
import disconnect.DisconnectCallback

internal class DisconnectVehicleBleState(
    private val block: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        DKLOG("disconnectVehicle 开始 断开车辆连接 先获取蓝牙状态，蓝牙状态已经连接了才开始断开...  当前蓝牙状态$state 备注 1 蓝牙已连接，2，蓝牙未连接， 3 蓝牙不可用 ")
        if (state == 1) {
            DKLOG("disconnectVehicle 开始 断开车辆连接...")
            EvreZaSdk.getInstance().disconnectBle(object : DisconnectCallback {
                override fun onSuccess() {
                    DKHelper.onConnectListener.invoke(false)
                    DKHelper.authenticationSuccess = false
                    DKLOG("disconnectVeihicle  onSuccess")
                    block()
                }

                // A failure leaves the connection flags unchanged.
                override fun onFailiure(dkError: DKError) {
                    DKLOG("disconnectVehicle  onFailiure-->code ${dkError.errorCode}  message ${dkError.errorDescribe}")
                    block()
                }
            })
        } else {
            block()
        }
    }
}
