/*
 * Builds the three callbacks of a BLE key connection: one for connection events, one for write
 * results and one for notifications. The connection callback reports each outcome through the
 * startConnect function it is given. It passes true on connect or ready, and false on a timeout, a
 * connect error or a launch failure. It calls autoConnect after a timeout, a connect error or a
 * disconnect that was not asked for. Written and notified frames are sorted by the command
 * EncryptionHelp.getZiyuanCommand reads from them. All three callbacks read and write the state
 * imported from BleKeyHelper's companion, such as status, bleConnectIng and notifiState, and
 * status 3 selects the extra steps on connect, on ready and after subscribing.
 */
package com.nordarex.iwall.helper

import android.bluetooth.BluetoothGatt
import java.lang.Thread.sleep

import callback.NotifyCallback
import callback.WriteCallback

import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.constants.BleKeyConstans.lastVin
import com.nordarex.iwall.constants.BleKeyConstans.vin_Code
import com.nordarex.iwall.helper.BleKeyHelper.Companion.autoConnect
import com.nordarex.iwall.helper.BleKeyHelper.Companion.bleConnectIng
import com.nordarex.iwall.helper.BleKeyHelper.Companion.disconnect
import com.nordarex.iwall.helper.BleKeyHelper.Companion.modelSn
import com.nordarex.iwall.helper.BleKeyHelper.Companion.notifiState
import com.nordarex.iwall.helper.BleKeyHelper.Companion.status
import com.nordarex.iwall.helper.BleKeyHelper.Companion.topModelSn
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_common.helper.EncryptionHelp

import connect.ConnectCallback

/**
 * Moved aside from BleKeyHelper's companion, where they were private and called by nothing: the
 * callbacks of another BLE stack (connect.ConnectCallback, BLEConnectController, dWriteBleDevice,
 * ConfigManager, RouteManager, the "ziyuan" frames sendZiyuanBuffer/sendSleepBuffer and
 * EncryptionHelp.getZiyuanCommand), which exist nowhere in the tree. BleKeyHelper connects through
 * ble.key.BleKeyConnector with KeyConnectCallback and BleNotifyCallback. Kept out of the build.
 */
private object BleKeyHelperConnectCallbacks {

        /**
         * startConnect may be called more than once for one attempt, since onConnect and onReady
         * both pass true.
         */
        private fun connectCallback(startConnect: (Boolean) -> Unit): ConnectCallback<BleDevice> = object : ConnectCallback<BleDevice> {
            override fun onTimeout() {
                DKLOG("onTimeout 连接超时")
                autoConnect()
                startConnect(false)
            }

            override fun onException() {
                DKLOG("onException")
            }

            override fun onUuidNull(bleDevice: BleDevice) {
                DKLOG("onUuidNull $bleDevice")
            }

            override fun onConnect(bleDevice: BleDevice) {
                DKLOG("连接成功  $status")
                startConnect(true)
                addRssi(bleDevice)
                ConfigManager.current().saveMacAddress(bleDevice.bleAddress)
                // Calibration is read only when the config asks for notifications and status is 3,
                // but the subscription below is added in every case.
                if (BleKeyConstans.configModel.notifyType && status == 3) {
                    calibrationGet(modelSn, topModelSn)
                }
                //添加订阅
                BLEConnectController.get().addNotifyCallback(
                    bleDevice.bleAddress,
                    WALL_BLE_NOTIFY_UUID,
                    dWriteBleDevice.getInstance().notifyListener
                )
            } //连接成功

            // Only logs the RSSI as an Int; the value is not kept.
            private fun addRssi(bleDevice: BleDevice) {
                val rssi = bleDevice.rssi.toInt()
                DKLOG("rssi 连接 $rssi")
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                // A disconnect the app asked for is only logged, while any other one starts
                // autoConnect.
                if (isActiveDisConnected) {
                    DKLOG("主动断开$device")
                } else {
                    DKLOG("异常断开...")
                    autoConnect()
                }
            }

            override fun onServicesDiscovered(
                device: BleDevice,
                gatt: BluetoothGatt
            ) {

            }

            override fun onReady(bleDevice: BleDevice) {
                DKLOG("开始写数据 $status")
                // With status 3 the sendZiyuanBuffer frame goes out before the outcome is reported
                // and before bleConnectIng is set.
                if (status == 3) sendZiyuanBuffer(bleDevice)
                startConnect(true)
                bleConnectIng = true
            } //连接就绪

            override fun onConnectError(bleDevice: BleDevice, errorCode: Int) {
                DKLOG("连接失败...$bleDevice  $errorCode")
                // The controller's connect count is reset before autoConnect is called.
                BLEConnectController.get().resetConnectCount()
                autoConnect()
                startConnect(false)
            }

            // A launch failure only reports false and, unlike a timeout or a connect error, does
            // not call autoConnect.
            override fun onLaunchFailed(i: Int) {
                DKLOG("===onLaunchFailed $i")
                startConnect(false)
            }

            override fun onConnecting(bleDevice: BleDevice) {
                DKLOG("正在连接中...")
                // The MMKV flag under DAutoConnectId lets the RouteManager reset and the fastest
                // polling run only while the flag is unset, that is, on the first connecting seen,
                // not on every attempt.
                if (!MMKVUtils.getBoolean(DAutoConnectId)) {
                    MMKVUtils.put(DAutoConnectId, true)
                    // 轮询初始化为最快轮询
                    RouteManager.getInstance(0).reset()
                    RouteManager.getInstance(0).makeTimeMilliLoop()
                }

            } //开始连接
        }

        private fun bleWriteBack(): WriteCallback<BleDevice> = object : WriteCallback<BleDevice> {
            override fun onWriteSuccess(bleDevice: BleDevice, uuidWrite: String, data: ByteArray) {
                // Only the link request command acts on a successful write, through
                // BluetoothUtils.initWithRssi; the general inform command and all others do
                // nothing.
                when (EncryptionHelp.getZiyuanCommand(data)) {
                    mCommandLinkRequest -> {
                        BluetoothUtils.initWithRssi(bleDevice)
                    }

                    mCommandLinkGeneralInform -> {
                    }
                }
            }

            override fun onWriteFailed(
                bleDevice: BleDevice,
                uuidWrite: String,
                data: ByteArray,
                errorCode: Int
            ) {

            }
        }

        private fun bleNotifyCallback(): NotifyCallback<BleDevice> = object : NotifyCallback<BleDevice> {
            override fun onCharacteristicChanged(
                device: BleDevice,
                uuidNotify: String,
                data: ByteArray
            ) {
                when (EncryptionHelp.getZiyuanCommand(data)) {
                    mCommandLinkResponse -> {
                    }

                    mCommandTransmitData -> {
                        DKLOG("mCommandTransmitData 透传数据 uuidNotify:$uuidNotify rssi:${device.rssi} modelSn:${device.modelSn} data:${data.contentToString()}")
                        // When vin_Code is null or empty, it takes the value stored under lastVin.
                        if (vin_Code.isNullOrEmpty()){
                            vin_Code=MMKVUtils.getString(lastVin,"").toString()
                        }
                        val bt_NOTIFY_APP_TRANS_DATA = EncryptionHelp.getBT_NOTIFY_APP_TRANS_DATA(data)
                        // A frame whose payload extracts to zero bytes stops here, so
                        // BluetoothUtils is not called and notifiState keeps its value.
                        if (bt_NOTIFY_APP_TRANS_DATA.size==0){
                            return
                        }
                        // The last argument tells BluetoothUtils whether the frame came from the
                        // module whose modelSn matches the current one.
                        if (device.modelSn == modelSn) {
                            DKLOG("已连接透传数据 透传数据 "+bt_NOTIFY_APP_TRANS_DATA.contentToString())
                            BluetoothUtils.BT_NOTIFY_APP_TRANS_DATA(device, bt_NOTIFY_APP_TRANS_DATA, true)
                        } else {
                            DKLOG("未连接透传数据"+bt_NOTIFY_APP_TRANS_DATA.contentToString())
                            BluetoothUtils.BT_NOTIFY_APP_TRANS_DATA(device, bt_NOTIFY_APP_TRANS_DATA, false)
                        }
                        notifiState = false
                    }

                    else -> {}
                }
            }

            override fun onNotifySuccess(bleDevice: BleDevice, uuid: String, data: ByteArray, code: Int) {
                DKLOG(
                    "订阅成功，包含data与code 接收到的指令是：" + ByteEntity.bytesToHexString(
                        data
                    ) + "->" + code
                )
                // After a subscription with autoConnect set, status 3 sends the sleep frame of
                // four 0x01 bytes, and any other status disconnects; each path first blocks the
                // calling thread for 500 ms.
                if (autoConnect) {
                    if (status == 3) {
                        sleep(500L)
                        sendSleepBuffer(
                            bleDevice,
                            byteArrayOf(
                                0x01.toByte(),
                                0x01.toByte(),
                                0x01.toByte(),
                                0x01.toByte()
                            )
                        )
                    } else {
                        sleep(500L)
                        disconnect()
                    }
                }

            }

            override fun onNotifyChanged(
                bleDevice: BleDevice,
                notifyUUID: String,
                code: Int
            ) {
                DKLOG("通知改变 onNotifyChanged")
            }
        }
}
