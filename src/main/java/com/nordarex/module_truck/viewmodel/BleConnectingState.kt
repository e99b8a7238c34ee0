/*
 * Records a Bluetooth key connection change in two shared places: the displayed status text and
 * the connecting flag.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.DKHelper

internal object BleConnectingState : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        DKHelper.bleKeyState = if (value) "已连接" else "连接蓝牙"
        BleKeyConstans.bleConnecting = value
    }
}
