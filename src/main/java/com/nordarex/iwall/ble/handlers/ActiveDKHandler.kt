/*
 * Finds the vehicle's digital key before the chain goes on. handleTask either reuses the id cached
 * in mDKId or asks DKAuthSDK for the owner's key status. It then writes the id and download flag
 * into params under dkIdKey and dkHasDownloadKey and calls onNext with 107, or ends with a failure
 * code. activate is a separate entry point: it fetches an authorization code, activates the key
 * for a VIN and fills the same two fields, so a later handleTask call takes the cached path.
 */
package com.nordarex.iwall.ble.handlers

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.iwall.ble.BleHandler
import com.nordarex.iwall.di.NetworkModule
import com.elvishew.xlog.XLog
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.dk.DKActivateCallBack
import com.calleza.blekeylib.callback.dk.DKOwnerStatusCallBack
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActiveDKHandler(private val vin: String) : BleHandler() {

    /**
     * Cached key id. Once it is non-null, handleTask skips the SDK status query. It is set by a
     * status reply of 1 or 5, or by a successful activate.
     */
    var mDKId: String? = null
    /**
     * Passed on as dkHasDownloadKey. It becomes true only after status 1 or a successful activate.
     */
    var mDKHasDownload: Boolean = false
    private lateinit var apiProvider: Provider<VehicleApi>

    override fun handleTask(
        params: HashMap<String, Any>,
        callback: (Boolean, Int) -> Unit
    ) {
        if (mDKId != null) {
            mDKId?.let {
                params.put("dkIdKey", it)
            }
            params["dkHasDownloadKey"] = mDKHasDownload
            onNext(params, 107, callback)
            return
        }
        DKAuthSDK.getInstance().getOwnerDKStatus(
            vin,
            object : DKOwnerStatusCallBack {
                override fun dkOwnerStatus(
                    status: Int,
                    dkId: String?,
                    code: Int,
                    msg: String?
                ) {
                    XLog.i("BLE====getOwnerDKStatus====DKOwnerStatusCallBack===dkOwnerStatus=====${status}")
                    // A nonzero code means the query itself failed, so mDKId stays null and the
                    // chain ends with 106.
                    when (code) {
                        0 -> {
                            // The id is kept only for a usable or pending key, so a frozen key or
                            // an unknown status is queried again on the next handleTask call.
                            mDKId = dkId.takeIf { status == 1 || status == 5 }
                            mDKId?.let {
                                params.put("dkIdKey", it)
                            }
                            when (status) {
                                1 -> {
                                    //正常园区钥匙
                                    mDKHasDownload = true
                                    params["dkHasDownloadKey"] = mDKHasDownload
                                    onNext(params, 107, callback)
                                }

                                4 -> {//钥匙冻结
                                    callback(false, 104)
                                    return
                                }
                                //待激活园区钥匙
                                5 -> {
                                    // Status is 5 here, so the flag is always false and the key is
                                    // passed on as not yet downloaded.
                                    mDKHasDownload = status == 1
                                    params["dkHasDownloadKey"] = mDKHasDownload
                                    onNext(params, 107, callback)
                                    return
                                }
                                else -> {
                                    // Any status other than 1, 4 or 5 ends the chain with 105.
                                    callback(false, 105)
                                    return
                                }
                            }

                        }

                        else -> callback(false, 106)
                    }
                }
            }
        )
    }

    fun activate(vin: String, callback: (Boolean, String) -> Unit) {
        // The authorization request runs on the IO dispatcher. Its result is handled in a new
        // coroutine on the main dispatcher, where the activation is started.
        CoroutineScope(Dispatchers.IO).launch {
            val result = NetworkModule.provideVehicleApi().authorize()
            CoroutineScope(Dispatchers.Main).launch {
                when {
                    result.isSuccess() -> {
                        // The method's vin parameter, not the constructor's, is activated,
                        // together with the code from the authorization reply.
                        DKAuthSDK.getInstance().activateEvreZa(arrayOf(vin),
                            result.data.code,
                            object : DKActivateCallBack {
                                override fun isDKActivateSuccess(
                                    dkId: MutableList<String>?,
                                    code: Int,
                                    msg: String?
                                ) {
                                    XLog.i("BLE====activateEvreZa====DKActivateCallBack===isDKActivateSuccess=====${code}")
                                    when (code) {
                                        0 -> {
                                            // Only the first returned id is cached. With a null
                                            // list mDKId becomes null, so the next handleTask
                                            // queries the SDK again.
                                            mDKId = dkId?.get(0)
                                            mDKHasDownload = true
                                            callback.invoke(true, "")
                                        }

                                        else -> callback(false, msg ?: "")
                                    }
                                }
                            })
                    }

                    else -> callback.invoke(
                        false,
                        result.message
                    )
                }
            }
        }
    }

}
