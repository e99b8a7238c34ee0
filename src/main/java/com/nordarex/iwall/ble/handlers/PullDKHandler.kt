/*
 * Looks up this vehicle's digital key in the SDK's shared-key list and records its id and download
 * flag in the shared params map. Every handler in the chain gets the same params map and callback:
 * on success it hands params on through onNext with a code, and on failure it calls
 * callback(false, code) directly. StartConnectHandler later reads the "dkIdKey" entry stored here.
 */
package com.nordarex.iwall.ble.handlers

import com.nordarex.iwall.ble.BleHandler
import com.elvishew.xlog.XLog
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.dk.DKSharedCallBack
import com.calleza.blekeylib.dk.bean.entity.TeldaRaList

class PullDKHandler(private val vin: String) : BleHandler() {
    override fun handleTask(params: HashMap<String, Any>, callback: (hasNext: Boolean, code: Int) -> Unit) {
        DKAuthSDK.getInstance()
            .getBeSharedEvreZaList(
                vin,
                0,
                20,
                1,
                object : DKSharedCallBack {
                    override fun dkSharedList(
                        list: MutableList<TeldaRaList>?,
                        code: Int,
                        msg: String?
                    ) {
                        XLog.i("BLE====getBeSharedEvreZaList====DKSharedCallBack===dkSharedList=====$code")
                        // A failed request, a null list and a list with no matching vin all end
                        // with the same code 106, so the caller cannot tell these cases apart.
                        if (code == 0) {
                            list?.forEach {
                                // Only the first entry whose vin matches is used.
                                if (it.vin == vin) {
                                    params["dkIdKey"] = it.dkId
                                    // Starts as true and becomes false only when isDownLoaded is
                                    // exactly 0, so any other value counts as downloaded.
                                    params["dkHasDownloadKey"] = true
                                    //whether it has been downloaded
                                    if (it.isDownLoaded == 0) {
                                        params["dkHasDownloadKey"] = false
                                        onNext(params, 110, callback)
                                    } else {
                                        onNext(params, 109, callback)
                                    }
                                    // Leaves dkSharedList at once, so later entries and the
                                    // no-match callback(false, 106) below are skipped.
                                    return
                                }
                            }
                            //no DK for this vehicle
                            callback(false, 106)
                        } else {
                            //retrieve list dk failed
                            callback(false, 106)
                        }
                    }
                },
            )
    }
}
