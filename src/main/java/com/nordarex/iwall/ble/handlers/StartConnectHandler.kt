/*
 * Opens a BLE connection to the vehicle using the key id that an earlier handler stored in params.
 * It first makes that key the SDK's current vehicle key and then starts the connection with the
 * given service, read and write UUIDs. Only state 1 continues with code 111; every other state
 * ends the chain with 112.
 */
package com.nordarex.iwall.ble.handlers

import com.nordarex.iwall.ble.BleHandler
import com.elvishew.xlog.XLog
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.ble.BleServiceCallBack

class StartConnectHandler(private val serviceUUID: String, private val readUUID: String, private val writeUUID: String) :
    BleHandler() {
    /**
     * Cached for the handler's lifetime, so a later run reuses the first id even if params has
     * changed.
     */
    private var mDKId: String? = null

    override fun handleTask(params: HashMap<String, Any>, callback: (hasNext: Boolean, code: Int) -> Unit) {
        if (mDKId == null) {
            // The cast throws if "dkIdKey" is missing or is not a String.
            mDKId = params["dkIdKey"] as String
        }
        DKAuthSDK.getInstance().setCurrentVehicleDK(mDKId)
        DKAuthSDK.getInstance()
            .startBleConnection(
                serviceUUID,
                readUUID,
                writeUUID,
                15,
                object : BleServiceCallBack {
                    //0：Unavailable，1：Connected，2：Disconnected，3：Connect failed，4：not found
                    override fun onBleInfo(bleName: String?, bleState: Int) {
                        XLog.i("BLE====startBleConnection====BleServiceCallBack===onBleInfo=====bleState=$bleState")
                        if (1 == bleState) {
                            //connect ble successfully
                            onNext(params, 111, callback)
                        } else {
                            //connect ble failed
                            callback(false, 112)
                        }
                    }
                },
            )
    }
}
