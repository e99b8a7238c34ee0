package com.nordarex.iwall.constants

object Instruction {
    //open the door
    val OPEN_DOOR = byteArrayOf(6,1,1)

    //close the door
    val CLOSE_DOOR = byteArrayOf(6,1,1)

    //open the window
    val OPEN_WINDOW = byteArrayOf(6,1,1)

    //close the window
    val CLOSE_WINDOW = byteArrayOf(6,1,1)

    //find my vehicle
    val FIND_VEHICLE = byteArrayOf(6,1,1)
}
