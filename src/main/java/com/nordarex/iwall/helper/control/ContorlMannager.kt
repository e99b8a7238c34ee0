package com.nordarex.iwall.helper.control

/**
 * Forwards every IControl call unchanged to the wrapped control, so callers stay independent of
 * the concrete transport.
 */
class ContorlMannager(val control:IControl): IControl {
    override fun OpenDoor(open: Boolean, block: (Boolean) -> Unit) {
        control.OpenDoor(open, block);
    }
    override fun OpenWindow(open: Boolean, block: (Boolean) -> Unit) {
        control.OpenWindow(open, block);

    }

    override fun findVehicle(block: (Boolean) -> Unit) {
       control.findVehicle(block)
    }

}
