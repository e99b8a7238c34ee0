package com.nordarex.iwall.constants

object ControlType {
    /*Vehicle operation type: 1 AC 2 Seat 3 Door 4 Find the car 5 Window*/
    //Air conditioner
    const val CONTROL_AC = 1
    //Chair
    const val CONTROL_CHAIR = 2
    //Door
    const val CONTROL_DOOR = 3
    //Find Vehicle
    const val FIND_VEHICLE = 4
    //Window
    const val CONTROL_WINDOW = 5
}
