/*
 * Turns BLE service binding, device connection, TBOX wake-up and authentication results into
 * BleConnectionFlowUiState values. Each method first calls the repository or a helper, then
 * returns a cold flow that maps or replays that result; connectBle depends on the binder kept by
 * BindBleServiceUseCase.
 */
package com.nordarex.iwall.domain

import android.app.Application
import com.nordarex.iwall.core.sendInstruction
import com.nordarex.iwall.core.startScanBleService
import com.nordarex.iwall.data.repository.BleRepository
import com.nordarex.iwall.ui.uistate.BleConnectionFlowUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConnectBleUseCase @Inject constructor(
    private val bindBleServiceUseCase: BindBleServiceUseCase,
    private val bleRepository: BleRepository
) {

    /**
     * Bind the ble service.
     */
    suspend fun bindService(application: Application):Flow<BleConnectionFlowUiState> {
        val flow = bindBleServiceUseCase.bindBleService(application)
        // The scan service starts before the returned flow is collected, so it runs even if nobody
        // collects.
        startScanBleService(application)
        return flow {
            flow.collect { result ->
                if (result) {
                    emit(BleConnectionFlowUiState.ServiceConnected)
                } else {
                    emit(BleConnectionFlowUiState.ServiceDisconnected)
                }
            }
        }
    }

    suspend fun connectBle(): Flow<BleConnectionFlowUiState> {
        val flow = bleRepository.setBleServiceCallBack(bindBleServiceUseCase.binder)
        return flow {
            flow.collect { result ->
                // bleState 1 means the device is connected
                if (result.bleState == 1)
                    // Any other bleState, such as 0, yields BleDisconnected.
                    emit(BleConnectionFlowUiState.BleConnected)
                else emit(BleConnectionFlowUiState.BleDisconnected)

            }
        }
    }

    suspend fun wakeUpTBOX(vin: String): Flow<BleConnectionFlowUiState> {
        val byteArray = bleRepository.wakeUpTBox(vin)
        // The bytes are sent when this function is called; the flow only reports them afterwards.
        sendInstruction(byteArray)
        return flow {
            emit(BleConnectionFlowUiState.StartWakingUpTBOX(byteArray))
        }
    }

    suspend fun authenticate(): Flow<BleConnectionFlowUiState> {
        // Authentication runs once, before any collection; failures carry code and message.
        val result = bleRepository.startBleAuthentication()
        return flow {
            if (result.authState) emit(BleConnectionFlowUiState.AuthenticationSuccess)
            else emit(BleConnectionFlowUiState.AuthenticationFailure(result.code, result.message))
        }
    }

}
