/*
 * Acts on the Bluetooth adapter on/off flag before connecting to the vehicle. When the adapter is
 * on, it queries the key's BLE state. Unless that state is 1 (connected), it either starts the
 * keep-alive path through DKHelper.initKeepLive or shows a loading dialog and connects manually
 * with DKHelper.onConnectVehicleCallBack. When the adapter is off, nothing happens.
 */
package com.nordarex.iwall.helper

import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_base.utils.ToastHelper
import evreza.sdk.EvreZaSdk

internal object ConnectVehicleBluetoothCheck : (Boolean) -> Unit {
    override fun invoke(bluetoothAdapterState: Boolean) {
        DKLOG("connectVehicle 蓝牙是否打开--》$bluetoothAdapterState")
        if (bluetoothAdapterState) {
            // 必须先查询蓝牙是否打开 然后 在查询 蓝牙钥匙的状态 如果状态是 未链接 才能开始手动链接车辆
            DKLOG("connectVehicle 手动连接车辆开始前要先获取蓝牙状态是否链接,开始获取蓝牙钥匙状态 getBleState...")
            DKHelper.getBleState {
                DKLOG("connectVehicle getBleState  结果是 --> 手动连接车辆开始前要先获取蓝牙状态是否链接 state=$it   未连接的情况下开始链接车辆， 备注:1 蓝牙已连接，2，蓝牙未连接， 3 蓝牙不可用")
                // Any state other than 1 proceeds to a connection attempt, including 3
                // (unavailable).
                if (it != 1) {
                    // 如果是开启了无感 的情况, 不需要手动连接车辆
                    if (DKHelper.isOpenKeepLive()) {
                        DKLOG("connectVehicle 开启无感了 所以不用手动链接了...")
                        ToastHelper.show("无感蓝牙钥匙正在连接中...", true)
                        DKHelper.initKeepLive()
                    } else {
                        LoadingDialog.show()
                        DKLOG("connectVehicle 开始手动连接车辆...")
                        EvreZaSdk.getInstance().connectBle(DKHelper.onConnectVehicleCallBack)
                    }
                }
            }
        }
    }
}
