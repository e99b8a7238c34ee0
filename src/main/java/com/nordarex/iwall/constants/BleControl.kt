/*
 * Groups fixed two-byte arrays for vehicle commands and their replies in one singleton, so every
 * caller uses the same shared instances.
 */
package com.nordarex.iwall.constants

object BleControl{

    val OPEN_DOOR = byteArrayOf(0x03, 0x02)
    val CLOSE_DOOR = byteArrayOf(0x03, 0x01)
    val DOOR_FAIL = byteArrayOf(0x30, 0x00)

    val OPEN_WINDOW = byteArrayOf(0x05, 0x64)
    val CLOSE_WINDOW = byteArrayOf(0x05, 0x00)

    val WINDOW_RESULT = byteArrayOf(0x05, 0x01)

    val FIND_VEHICLE = byteArrayOf(0x02,0x01)

    val FIND_VEHICLE_FAIL = byteArrayOf(0x02,0x00)

    val PermissionMask=
        byteArrayOf(0x02,0x11)


}
