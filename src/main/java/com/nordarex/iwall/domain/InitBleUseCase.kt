/*
 * Sets up BLE in one call: initBle gets the application and two fixed numeric arguments, then
 * initBleConfig gets the service, read and write UUIDs, in that order.
 */
package com.nordarex.iwall.domain

import android.app.Application

import com.nordarex.iwall.core.initBle
import com.nordarex.iwall.core.initBleConfig

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InitBleUseCase @Inject constructor() {

    fun fastInitBle(
        application: Application,
        serviceUUID: String,
        readUUID: String,
        writeUUID: String
    ) {
        initBle(
            application,
            90,
            1000
        )
        initBleConfig(serviceUUID, readUUID, writeUUID)
    }
}
