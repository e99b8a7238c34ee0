package com.nordarex.iwall.constants

object MTUConfig {
    //Max data packet bytes length that can be received (when initiates BLE connection)
    const val MAX_MTU_LENGTH = 1000
    const val VALID_MTU_LENGTH = 90
}
