package com.nordarex.iwall.constants

object BleConnectionState {
    //Unavailable
    const val BLE_STATE_UNAVAILABLE = 0
    //Connected
    const val BLE_STATE_CONNECTED = 1
    //Disconnected
    const val BLE_STATE_DISCONNECTED = 2
    //Connect failed
    const val BLE_STATE_CONNECT_FAILED = 3
    //Not found
    const val BLE_STATE_NOT_FOUND = 4
}
