package com.nordarex.iwall.constants

// instruction type
object InstructionType {
    //control vehicle
    const val INSTRUCTION_TYPE_CONTROL_VEHICLE = 1
    //data transmission
    const val INSTRUCTION_TYPE_DATA_TRANSMISSION = 2
}
