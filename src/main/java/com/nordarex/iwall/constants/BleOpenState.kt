package com.nordarex.iwall.constants

// BLE open state
object BleOpenState {
    //ble open
    const val BLE_OPEN = 1
    //ble closed
    const val BLE_CLOSED = 2
}
