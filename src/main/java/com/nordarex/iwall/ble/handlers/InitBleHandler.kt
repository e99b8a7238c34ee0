/*
 * Configures DKAuthSDK before any key operation, in three steps. First come the HTTPS settings
 * with certificate files and request headers, then the SDK itself with the current user id and
 * base URL, then the BLE service and characteristic UUIDs. It reports no failure code: every call
 * that returns normally ends in onNext with 103.
 */
package com.nordarex.iwall.ble.handlers

import android.app.Application
import com.nordarex.iwall.ble.BleHandler
import com.nordarex.iwall.constants.IWallHttpConfig
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.AppConstants
import com.calleza.blekeylib.DKAuthSDK

class InitBleHandler(
    private val application: Application,
    private val serviceUUID: String,
    private val readUUID: String,
    private val writeUUID: String
) : BleHandler() {

    override fun handleTask(
        params: HashMap<String, Any>,
        callback: (Boolean, Int) -> Unit
    ) {
        val userId: String = DUserManagerUtils.getUserId()
        val token: String? = DUserManagerUtils.getUserToken()
        val headerParams = HashMap<String, Any>()
        headerParams["appCode"] = AppConstants.appCode
        // appCode is always sent, but the authorization header is added only when a token exists.
        if (token != null) {
            headerParams["authorization"] = token
        }
        DKAuthSDK.getInstance().initHttpsConfig(
            application,
            "serverRootCert.bks",
            "",
            "clientRelease.pfx",
            "",
            headerParams,
            false,
            false
        )
        DKAuthSDK.getInstance().initSDK(
            application,
            userId,
            IWallHttpConfig.BASE_URL
        )
        DKAuthSDK.getInstance().initBleConfig(serviceUUID, readUUID, writeUUID)
        onNext(params, 103, callback)
    }
}
