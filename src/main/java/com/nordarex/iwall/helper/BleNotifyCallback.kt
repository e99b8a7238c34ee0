/*
 * Handles notifications from the BLE key by converting each characteristic value to a hex string
 * and branching on its length and on the byte at hex offset 6–8. Short frames with key 11 end the
 * pending BleKeyHelper command as successful. Longer frames with key 22 supply a payload and a
 * signature, which go with an RSSI threshold to BleKeyConnector.requestLocation. Its hex reply is
 * then written back to the device.
 */
package com.nordarex.iwall.helper

import android.bluetooth.BluetoothGattCharacteristic
import ble.key.BleKeyConnector
import callback.NotifyCallback
import callback.WriteCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.utils.MMKVUtils
import util.AppLogger
import codec.HexCodec

internal class BleNotifyCallback : NotifyCallback<BleDevice>() {
    override fun onChanged(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {
        val hexStr = HexCodec.toHex(characteristic?.getValue())
        DKLOG("hexStr:${hexStr}")
        // 28 hex characters is 14 bytes, so a 14-byte frame such as one with a 22 key takes the
        // else branch, and anything shorter is treated as an acknowledgement.
        if (hexStr.length<28){
            // Frames under 8 hex characters have no key byte and get an empty key, so they match
            // nothing and are ignored.
            val key = if (hexStr.length >= 8) hexStr.substring(6, 8) else ""
            if (key=="11"){
                //处理蓝牙按键应答通知
                BleKeyHelper.removePendingMessages()
                BleKeyHelper.endCommand(true)
                DKLOG("收到蓝牙按键应答通知:${hexStr}")
            }
        }else {
            // Fixed offsets: byte 3 is the key, bytes 4–9 are p (12 hex chars), and bytes 10–13
            // are sig (8 hex chars).
            val key = hexStr.substring(6, 8)
            val p = hexStr.substring(8, 20)
            val sig = hexStr.substring(20, 28)

            // 检查是否为ACK消息
            if (key == "22") {
                // Zero means not yet loaded, so the threshold is read from storage once, falling
                // back to -65 if it was never stored.
                if (BleKeyHelper.getDefaultRssi()==0){
                    BleKeyHelper.setDefaultRssi(MMKVUtils.getInt(BleKeyConstans.vin_Code+"_RSSI",-65)!!)
                    DKLOG("获取新的场强值"+BleKeyHelper.getDefaultRssi())
                }
                DKLOG("defaultRssi:"+BleKeyHelper.getDefaultRssi())
                //发自动ACK应答
                BleKeyConnector.getInstance().requestLocation(BleKeyHelper.getDefaultRssi(), p, sig) { hex ->
                    val bytes = HexCodec.toBytes(hex)
                    //写入蓝牙
                    BleKeyConnector.getInstance().sendCommand(bytes, object : WriteCallback<BleDevice>() {
                        override fun onWriteSuccess(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {
                        }

                        // A failed reply write is only logged and uploaded, and there is no retry.
                        override fun onWriteFailed(device: BleDevice?, failedCode: Int) {
                            super.onWriteFailed(device, failedCode)
                            AppLogger.log("=========sendMsg==== onWriteFailed====")
                            Logger.uploadLogs()
                        }
                    })
                }
            }
        }
    }

    override fun onNotifySuccess(device: BleDevice?) {
        super.onNotifySuccess(device)
        DKLOG("设置通知成功:${device?.bleName}")
    }
}
