/*
 * Runs a staged Bluetooth connection (bind the service, connect BLE, wake the TBOX, then analyse
 * incoming PIC data), and each stage launches the next when a given state arrives. Every stage
 * writes its states into one shared state flow that the UI observes. Separately, the Bluetooth
 * adapter state is mapped to Open or Closed, and on each change the vehicle control mode is
 * recomputed. Nothing connects until connectBleFlow is called.
 */
package com.nordarex.iwall.ui.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nordarex.iwall.bean.InstructionBlePICResult
import com.nordarex.iwall.data.repository.BleRepository
import com.nordarex.iwall.data.repository.InstructionRepository
import com.nordarex.iwall.domain.ConnectBleUseCase
import com.nordarex.iwall.domain.FetchControlModeUseCase
import com.nordarex.iwall.domain.MonitorDataAnalysisUseCase
import com.nordarex.iwall.ui.uistate.BleConnectionFlowUiState
import com.nordarex.iwall.ui.uistate.BleStateUiState
import com.nordarex.iwall.ui.uistate.ControlVehicleModeUiState
import com.nordarex.iwall.util.VehicleBasicInfoManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class BleConnectionViewModel @Inject constructor(
    private val connectBleUseCase: ConnectBleUseCase,
    private val controlVehicleModeUseCase: FetchControlModeUseCase,
    private val monitorDataAnalysisUseCase: MonitorDataAnalysisUseCase,
    private val instructionRepository: InstructionRepository,
    private val bleRepository: BleRepository,
    private val application: Application,
) : ViewModel() {
    /**
     * The single connection state stream that every stage writes to; it starts as Idle.
     */
    private val _bleConnectionUiStateFlow =
        MutableStateFlow<BleConnectionFlowUiState>(BleConnectionFlowUiState.Idle)
    val bleConnectionUiStateFlow: StateFlow<BleConnectionFlowUiState> = _bleConnectionUiStateFlow

    //在用户开启网络还是蓝牙控车时，业务页面使用此值， 应该每次观察时， 都检查值，以确保使用的总是最新的值
    private val _controlVehicleModeFlow: MutableStateFlow<ControlVehicleModeUiState> =
        MutableStateFlow(ControlVehicleModeUiState.Network)
    /**
     * Holds Network until the init collector computes the first mode from the Bluetooth state.
     */
    val controlVehicleModeFlow: StateFlow<ControlVehicleModeUiState> = _controlVehicleModeFlow

    // 蓝牙状态类型为 2 时视为关闭，其余视为开启
    private val bleStateFlow: StateFlow<BleStateUiState> = bleRepository.addBleStateListener(application).transform {
        // For example, type 2 gives Closed, while type 1 or any other value gives Open.
        if (it.type == 2) {
            emit(BleStateUiState.Closed)
        } else {
            emit(BleStateUiState.Open)
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, BleStateUiState.Closed)

    /**
     * A copy of the latest Bluetooth state, updated by the init collector, so callers can read it
     * without collecting.
     */
    var bleStateUiState: BleStateUiState = BleStateUiState.Closed

    val dataAnalysisFlow: Flow<InstructionBlePICResult> = instructionRepository.addDataAnalysisListener()

    init {
        // The StateFlow first delivers its initial Closed, so a mode is computed once before any
        // real state. After that it skips equal repeated states, so the mode is recomputed only on
        // an actual change.
        viewModelScope.launch {
            //每当蓝牙状态改变时，都重新获取最新的控车模式
            bleStateFlow.collect { bleStateUiState ->
                this@BleConnectionViewModel.bleStateUiState = bleStateUiState
                _controlVehicleModeFlow.value =
                    controlVehicleModeUseCase.getControlVehicleMode(bleStateUiState)
            }
        }
    }

    private var connectBleJob: Job? = null
    fun connectBleFlow() {
        // The other stages run as separate viewModelScope coroutines, not as children of this job.
        connectBleJob = viewModelScope.launch {
            connectBleUseCase.bindService(application).collect { it ->
                _bleConnectionUiStateFlow.value = it
                // The state is published before dispatch, so observers see ServiceConnected before
                // the BLE connect starts.
                when (it) {
                    is BleConnectionFlowUiState.ServiceConnected -> whenServiceConnected()
                    is BleConnectionFlowUiState.ServiceDisconnected -> whenServiceDisconnected()
                    else -> {}
                }
            }
        }
    }

    private fun whenServiceConnected() {
        viewModelScope.launch {
            connectBleUseCase.connectBle().collect {
                _bleConnectionUiStateFlow.value = it
                when (it) {
                    is BleConnectionFlowUiState.BleConnected -> whenBleConnected()
                    is BleConnectionFlowUiState.BleDisconnected -> whenBleDisconnected()
                    else -> {}
                }
            }
        }
    }

    private fun whenServiceDisconnected() {

    }

    private fun whenBleDisconnected() {

    }

    private fun whenBleConnected() {
        viewModelScope.launch {
            // The VIN comes from VehicleBasicInfoManager at the moment BLE reports connected.
            connectBleUseCase.wakeUpTBOX(VehicleBasicInfoManager.getVin()).collect {
                _bleConnectionUiStateFlow.value = it
                // Each emission is published, then treated as StartWakingUpTBOX, and its payload
                // is handed to data analysis.
                whenStartWakingUpTBOX((it as BleConnectionFlowUiState.StartWakingUpTBOX).data)
            }
        }
    }

    private var dataAnalysisJob: Job? = null
    private fun whenStartWakingUpTBOX(wakeUpByteArray: ByteArray) {
        // Cancelling the previous collector means only one collector processes incoming data,
        // paired with the latest wake-up bytes.
        dataAnalysisJob?.cancel()
        dataAnalysisJob = viewModelScope.launch {
            dataAnalysisFlow.collect {
                // The mutable state flow is passed in so the use case can publish analysis results
                // itself.
                monitorDataAnalysisUseCase.processPICData(
                    wakeUpByteArray,
                    it,
                    _bleConnectionUiStateFlow
                )
            }
        }
    }

    private fun whenWakeUpTBOXSuccess() {
        viewModelScope.launch {
            // Authentication states are published unchanged.
            connectBleUseCase.authenticate().collect {
                _bleConnectionUiStateFlow.value = it
            }
        }
    }

    fun clearResource() {
        // This cancels only the bind-service collection; the stage coroutines and dataAnalysisJob
        // keep running until viewModelScope ends.
        connectBleJob?.cancel()
    }

    fun fastInitialized() {

    }
}
