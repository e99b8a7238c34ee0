package com.nordarex.iwall.helper.control

/**
 * Vehicle actions, each taking a Boolean callback for its result.
 */
interface IControl {
    fun OpenDoor(open:Boolean, block:(Boolean)->Unit)
    fun OpenWindow(open:Boolean, block:(Boolean)->Unit)
    fun findVehicle(block:(Boolean)->Unit)
}
