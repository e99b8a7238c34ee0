/*
 * Two singleton states telling whether Bluetooth is on or off.
 */
package com.nordarex.iwall.ui.uistate

sealed class BleStateUiState {
    /**
     * 蓝牙开启
     */
    object Open : BleStateUiState()

    /**
     * 蓝牙关闭
     */
    object Closed : BleStateUiState()
}
