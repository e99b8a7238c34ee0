/*
 * Runs the BLE authentication step through DKAuthSDK and ends the chain itself: success calls
 * setStart(null) and reports 113, failure reports 114, and onNext is never called.
 */
package com.nordarex.iwall.ble.handlers

import com.nordarex.iwall.ble.BleHandler
import com.elvishew.xlog.XLog
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.vehicle.BleAuthCallBack

class AuthHandler : BleHandler() {
    override fun handleTask(
        params: HashMap<String, Any>,
        callback: (Boolean, Int) -> Unit
    ) {
        DKAuthSDK.getInstance().startBleAuthentication(
            object : BleAuthCallBack {
                override fun AuthenticationState(
                    authState: Boolean,
                    code: Int,
                    msg: String?
                ) {
                    XLog.i("BLE====startBleAuthentication====BleAuthCallBack===AuthenticationState=====${code}")
                    // Only authState decides the outcome; code is logged and msg is ignored.
                    if (authState) {
                        setStart(null)
                        callback.invoke(true, 113)
                    } else {
                        callback.invoke(false, 114)
                    }
                }
            })

    }
}
