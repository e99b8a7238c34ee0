/*
 * Makes sure the key found by the previous step is downloaded. It reads the id and flag from
 * params and goes straight to onNext with 109 when the key is already downloaded. Otherwise it
 * fetches an authorization code and asks DKAuthSDK to download the key for the VIN. A failed
 * network request and a failed download both end with 110.
 */
package com.nordarex.iwall.ble.handlers

import com.nordarex.iwall.ble.BleHandler
import com.nordarex.iwall.di.NetworkModule
import com.elvishew.xlog.XLog
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.dk.DKDownLoadCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadDKHandler(val vin: String) : BleHandler() {

    var mDKId: String? = null
    private var mDKHasDownload: Boolean = false

    override fun handleTask(
        params: HashMap<String, Any>,
        callback: (Boolean, Int) -> Unit
    ) {
        // params is read only on the first call, and later calls reuse the cached values. Both
        // keys must be present, because the non-null casts fail otherwise.
        if (mDKId == null) {
            mDKId = params["dkIdKey"] as String
            mDKHasDownload = params["dkHasDownloadKey"] as Boolean
        }

        if (mDKHasDownload) {
            onNext(params, 109, callback)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val result = NetworkModule.provideVehicleApi().authorize()
            CoroutineScope(Dispatchers.Main).launch {
                when {
                    result.isSuccess() -> {
                        DKAuthSDK.getInstance().downLoadEvreZa(
                            vin,
                            mDKId,
                            result.data.code,
                            object : DKDownLoadCallBack {
                                // This result parameter is the SDK's success flag and shadows the
                                // network result above.
                                override fun isDownLoadDkSuccess(
                                    result: Boolean,
                                    code: Int,
                                    msg: String?
                                ) {
                                    XLog.i("BLE====downLoadEvreZa====DKDownLoadCallBack===isDownLoadDkSuccess=====${code}")
                                    if (result) {
                                        onNext(params, 109, callback)

                                    } else {
                                        callback(false, 110)
                                    }
                                }
                            })
                    }

                    else -> callback(false, 110)
                }
            }
        }


    }
}
