/*
 * Turns BLE scan and connection events for the key device into one Boolean outcome passed to
 * block, while keeping BleKeyConstans.bleConnecting and BleKeyHelper's last-connect status in step
 * with the link. Scan failures, connect failures and cancellations report false; onReady reports
 * the device's connected state. With autoConnect on, a failed connect or the drop of a previously
 * connected link starts autoConnect again, and a connected onReady cancels the reconnect loop.
 */
package com.nordarex.iwall.helper

import ble.key.BleKeyConnector
import ble.scan.BleScanCallback
import model.ScanRecord
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.utils.ToastHelper

internal class KeyConnectCallback(
    private val block: (Boolean) -> Unit
) : BleScanCallback<BleDevice>() {

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onLeScan(bleDevice: BleDevice?, rssi: Int, scanRecord: ByteArray?) {
    }

    override fun onScanFailed(errorCode: Int) {
        //扫描失败
        block(false)
    }

    override fun onParsedData(bleDevice: BleDevice?, scanRecord: ScanRecord?) {

    }

    override fun onConnectFailed(bleDevice: BleDevice?, errorCode: Int) {
        //连接失败
        super.onConnectFailed(bleDevice, errorCode)
        DKLOG("onConnectFailed")

        block(false)
        if (BleKeyHelper.autoConnect) {
            BleKeyHelper.autoConnect()
        }

    }

    override fun onReady(bleDevice: BleDevice?) {
        //连接成功
        super.onReady(bleDevice)
        bleDevice!!
        DKLOG("onReady:" + bleDevice.isConnected)


        if (BleKeyHelper.autoConnect && bleDevice.isConnected) {
            ToastHelper.show("蓝牙钥匙已连接")
        }
        block(bleDevice.isConnected)

        if (bleDevice.isConnected) {
            //停止重连
            BleKeyHelper.cancelAutoConnect()
        }
        BleKeyConstans.bleConnecting = bleDevice.isConnected

        // Notifications are enabled after every onReady, whether or not the device reports
        // connected.
        BleKeyConnector.getInstance().enableNotify(BleNotifyCallback())
    }

    override fun onConnectionChanged(bleDevice: BleDevice?) {

        bleDevice!!
        DKLOG("onConnectionChanged:" + bleDevice.isConnected)

        BleKeyConstans.bleConnecting = bleDevice.isConnected

        if (!bleDevice.isConnected) {
            //断开操作
            if (BleKeyHelper.getLastConnectStatus()) {
                if (BleKeyHelper.autoConnect) {
                    BleKeyHelper.autoConnect()
                }
                ToastHelper.show("蓝牙钥匙已断开")
            }
        }
        BleKeyHelper.setLastConnectStatus(bleDevice.isConnected)
    }


    override fun onConnectCancel(bleDevice: BleDevice?) {
        //取消连接
        super.onConnectCancel(bleDevice)
        DKLOG("onConnectCancel")

        block(false)
    }
}
