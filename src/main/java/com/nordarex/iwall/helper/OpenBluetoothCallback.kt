/*
 * Turns a permission result into whether Bluetooth is on: already on gives true, granted
 * permission launches the enable request and forwards its answer, otherwise false.
 */
package com.nordarex.iwall.helper

class OpenBluetoothCallback(private val block: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (DKHelper.isBleOpen()) {
//                已经打开
            block(true)
        } else {
//                还没有打开
            if (p1) {
                DKHelper.enableBluetoothLauncher?.launch { block(it) }
            } else {
                block(false)
            }
        }
    }
}
