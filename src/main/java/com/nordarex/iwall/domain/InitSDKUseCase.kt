/*
 * Configures the SDK's HTTPS layer, its core and its notification. initIWallSDK builds request
 * headers from the app code and the caller's token, then sets up certificates from named asset
 * files, with the client certificate disabled and host name verification on. Only after that does
 * it call initSDK with the user id and the base URL. configIWallNotification is independent of
 * this order and passes its arguments through unchanged.
 */
package com.nordarex.iwall.domain

import android.app.Application

import com.nordarex.iwall.constants.IWallHttpConfig
import com.nordarex.iwall.core.configNotification
import com.nordarex.iwall.core.initHttpsConfig
import com.nordarex.iwall.core.initSDK
import com.nordarex.lib_https.AppConstants

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InitSDKUseCase @Inject constructor() {

    fun initIWallSDK(application: Application, userId: String, token: String) {
        val headers = HashMap<String, String>().apply {
            put("appCode", AppConstants.appCode)
            // The token is stored exactly as given, with no prefix added.
            put("authorization", token)
        }
        initHttpsConfig(
            application = application,
            serverCertificatePathName = "serverRootCert.bks",
            serverCertificatePassword = "",
            clientCertificatePathName = "clientRelease.pfx",
            clientCertificatePassword = "",
            headers = headers,
            isClientCertificateEnable = false,
            isHostNameVerifierEnable = true
        )
        initSDK(
            application = application,
            userId = userId,
            baseHttpUrl = IWallHttpConfig.BASE_URL
        )
    }

    fun configIWallNotification(title: String, content: String, iconResId: Int) {
        configNotification(title, content, iconResId)
    }
}
