/*
 * Static helpers over the DKAuthSDK singleton: one returns the mobile id, and the other asks the
 * SDK for a vehicle's owner DK status and maps the raw result onto BleConnectStatus codes.
 */
package com.nordarex.iwall.ble

import android.util.Log
import com.elvishew.xlog.XLog
import com.calleza.blekeylib.DKAuthSDK

class BleUtils {
    companion object{
        fun getMobileIdId()=DKAuthSDK.getInstance().getMobileId()
        /**
         * @description: 获取DK的状态，
         * @params:callback 返回值通过BleConnectStatus 的常量代表状态的含义
         */
        fun getBleDKStatus(vin: String, callback: (Int) -> Unit) {
            DKAuthSDK.getInstance()
                .getOwnerDKStatus(vin) { dkOwnerStatus, ownerId, errorCode, errorMsg ->
                    XLog.i("BLE====getOwnerDKStatus====DKOwnerStatusCallBack===dkOwnerStatus=====$dkOwnerStatus  $errorCode   $errorMsg")
                    Log.e("aaa","=====$dkOwnerStatus  $errorCode   $errorMsg")
                    // Any nonzero error code yields DKStatusReqError, whatever the status value.
                    if (errorCode == 0) {
                        // Raw status 4 maps to DKStatusNotActived, and 1 or 5 map to
                        // DKStatusActived. Any other value, for example 2, maps to
                        // DKStatusException.
                        when (dkOwnerStatus) {
                            4 -> {
                                callback(BleConnectStatus.DKStatusNotActived)
                            }
                            1, 5 -> {
                                callback(BleConnectStatus.DKStatusActived)
                            }
                            else -> {
                                callback(BleConnectStatus.DKStatusException)
                            }
                        }
                    } else {
                        callback(BleConnectStatus.DKStatusReqError)
                    }

                }
        }

    }
}
