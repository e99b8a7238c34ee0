/*
 * Gives callers an injected front to BleDataSource for Bluetooth connection, TBOX wake-up,
 * authentication and signal calibration. Each suspend function returns the single result from the
 * data source. The listener functions return its Flow of states or service events unchanged. No
 * state is kept here.
 */
package com.nordarex.iwall.data.repository

import android.app.Application

import com.nordarex.iwall.bean.BleAuthResult
import com.nordarex.iwall.bean.BleConnectionResult
import com.nordarex.iwall.bean.BleDemarcateResult
import com.nordarex.iwall.bean.BleServiceResult
import com.nordarex.iwall.bean.BleState
import com.nordarex.iwall.data.source.BleDataSource
import com.calleza.blekeylib.ble.AdvanceBleService

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class BleRepository @Inject constructor(
    private val bleDataSource: BleDataSource
) {

    /**
     * BLE连接
     */
    suspend fun startBleConnection(serviceUUID: String, readUUID: String,
                               writeUUID: String,timeOut: Int): BleConnectionResult {
        // The timeout is passed through unchanged. Its unit is whatever the data source expects.
        return bleDataSource.startBleConnection(serviceUUID, readUUID, writeUUID, timeOut)
    }

    /**
     * 停止BLE连接
     */
    suspend fun stopBleConnection(): BleConnectionResult {
        return bleDataSource.stopBleConnection()
    }

    /**
     * 唤醒TBOX
     */
    suspend fun wakeUpTBox(vin: String): ByteArray {
        // Returns the data source's raw bytes unchanged, with no parsing here.
        return bleDataSource.wakeUpTBox(vin)
    }

    /**
     * 启动BLE验证
     */
    suspend fun startBleAuthentication(): BleAuthResult {
        return bleDataSource.startBleAuthentication()
    }

    /**
     * 监听BLE定标结果
     */
    suspend fun addBleDemarcateListener(): BleDemarcateResult {
        // Suspends until the data source delivers a calibration result.
        return bleDataSource.addBleDemarcateListener()
    }

    /**
     * 注册BLE连接状态的广播监听
     */
    fun addBleStateListener(application: Application): Flow<BleState> {
        // Returns the data source's Flow as is. Nothing is filtered or buffered here.
        return bleDataSource.addBleStateListener(application)
    }

    /**
     * BleService回调监听
     */
    fun setBleServiceCallBack(binder: AdvanceBleService.ControlBinder?): Flow<BleServiceResult> {
        // binder may be null and is forwarded as null.
        return bleDataSource.setBleServiceCallBack(binder)
    }

}
