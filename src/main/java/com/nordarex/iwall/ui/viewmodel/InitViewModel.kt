/*
 * Forwards app startup setup to the BLE and SDK use cases, passing along the injected Application.
 * Each method is a separate call into one use case, and the BLE UUIDs are taken from
 * VehicleBasicInfoManager.
 */
package com.nordarex.iwall.ui.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import com.nordarex.iwall.core.mobileId
import com.nordarex.iwall.domain.InitBleUseCase
import com.nordarex.iwall.domain.InitSDKUseCase
import com.nordarex.iwall.util.VehicleBasicInfoManager
import javax.inject.Inject

class InitViewModel @Inject constructor(
    private val initBleUseCase: InitBleUseCase,
    private val initSDKUseCase: InitSDKUseCase,
    private val application: Application
) : ViewModel() {

    /**
     * The service, read and write UUIDs are read from VehicleBasicInfoManager on each call rather
     * than stored here.
     */
    fun initBle() {
        initBleUseCase.fastInitBle(
            application,
            VehicleBasicInfoManager.getServiceUUID(),
            VehicleBasicInfoManager.getReadUUID(),
            VehicleBasicInfoManager.getWriteUUID()
        )
    }

    fun configIWallNotification(title: String, content: String, icon: Int) {
        initSDKUseCase.configIWallNotification(
            title,
            content,
            icon
        )
    }

    fun initIWallSDK(userId: String, token: String) {
        initSDKUseCase.initIWallSDK(application, userId, token)
    }

    /**
     * Returns the mobileId value defined in the core package.
     */
    fun getBleDeviceMobileId(): String {
        return mobileId
    }

    fun fastInitialized() {}

}
