/*
 * Write callback that does nothing on success and passes failures only to the base WriteCallback
 * handling, with no retry or logging of its own.
 */
package com.nordarex.iwall.helper

import android.bluetooth.BluetoothGattCharacteristic
import callback.WriteCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice

internal class BleWriteBack : WriteCallback<BleDevice>() {
    override fun onWriteSuccess(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {
        //写入成功
    }

    override fun onWriteFailed(device: BleDevice?, failedCode: Int) {
        super.onWriteFailed(device, failedCode)
        //写入失败
    }
}
