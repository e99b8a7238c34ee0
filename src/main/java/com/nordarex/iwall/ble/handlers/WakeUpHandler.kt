/*
 * Asks the SDK for a wake-up instruction for this vehicle's TBox, sends the returned bytes, then
 * continues with code 108.
 */
package com.nordarex.iwall.ble.handlers

import com.nordarex.iwall.ble.BleHandler
import com.elvishew.xlog.XLog
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.ble.WakeUpTBoxCallBack

class WakeUpHandler(private val vin: String) : BleHandler() {
    override fun handleTask(params: HashMap<String, Any>, callback: (hasNext: Boolean, code: Int) -> Unit) {
        DKAuthSDK.getInstance()
            .wakeUpTBox(
                vin,
                object : WakeUpTBoxCallBack {
                    // There is no failure branch: the chain moves on only when this callback
                    // fires, and the instruction is forwarded as received, even if null.
                    override fun wakeUpTBoxKey(instruction: ByteArray?) {
                        XLog.i("BLE====wakeUpTBox====WakeUpTBoxCallBack===wakeUpTBoxKey=====")
                        DKAuthSDK.getInstance().sendInstruction(instruction)
                        onNext(params, 108, callback)
                    }
                },
            )
    }
}
