/*
 * Sends remote vehicle commands through a control use case and reports their progress and outcome
 * as states on one shared flow. Each command method starts a job with the base class launch
 * helper. That job first emits the matching Processing state, then emits whatever the use case
 * returns. On an error it emits the matching failure state with the error message.
 * fetchVehicleControlResult records which command to follow up and raises the use case's fetching
 * flag, and clearResource cancels the latest jobs.
 */
package com.nordarex.iwall.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.nordarex.iwall.domain.ControlVehicleUseCase
import com.nordarex.iwall.domain.FetchVehicleControlStateUseCase
import com.nordarex.iwall.ui.uistate.ControlVehicleModeUiState
import com.nordarex.iwall.ui.uistate.VehicleControlResponseUiState
import com.nordarex.iwall.util.VehicleControlTokenManager
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

open class BaseVehicleControlViewModel(
    private val controlVehicleUseCase: ControlVehicleUseCase,
    private val fetchVehicleControlStateUseCase: FetchVehicleControlStateUseCase
) : BaseViewModel() {

    /**
     * Each command call overwrites this reference, so clearResource can only reach the most
     * recently started command job.
     */
    private var controlVehicleJob: Job? = null
    private var fetchVehicleControlResultJob: Job? = null

    /**
     * Defaults to Network and is read only when a find, door or window job reaches its use case
     * call, so a mode change made before that point applies to that command.
     */
    var controlVehicleModeUiState: ControlVehicleModeUiState = ControlVehicleModeUiState.Network

    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take each
     * state, and states emitted while nothing collects are dropped rather than kept for a later
     * collector.
     */
    val _remoteControlResponseFlow = MutableSharedFlow<VehicleControlResponseUiState>()
    val remoteControlResponseFlow: SharedFlow<VehicleControlResponseUiState> =
        _remoteControlResponseFlow

    /**
     * Asks the use case on every read instead of caching, so it shows the flag set by
     * fetchVehicleControlResult only after that coroutine has run.
     */
    val isFetchingControlResult: Boolean
        get() = fetchVehicleControlStateUseCase.isFetchingControlResult()

    fun updateControlVehicleMode(mode: ControlVehicleModeUiState) {
        controlVehicleModeUiState = mode
    }

    fun findVehicle() {
        // The failure text calls toString on a nullable message, so an exception without a message
        // produces the text "null".
        controlVehicleJob = launch(
            onCatch = {
                _remoteControlResponseFlow.emit(
                    VehicleControlResponseUiState.RemoteFindVehicleFailure(
                        message = it.message.toString()
                    )
                )
            },
            onBlock = {
                // 首先发出正在执行中
                _remoteControlResponseFlow.emit(VehicleControlResponseUiState.FindVehicleProcessing)
                // 执行远程寻车指令
                _remoteControlResponseFlow.emit(
                    controlVehicleUseCase.findVehicle(
                        controlVehicleModeUiState
                    )
                )
            }
        )
    }

    /**
     * The failure state carries the requested open flag, so a collector can tell a failed open
     * from a failed close.
     */
    fun controlDoor(open: Boolean) {
        controlVehicleJob = launch(
            onCatch = {
                _remoteControlResponseFlow.emit(
                    VehicleControlResponseUiState.RemoteControlDoorFailure(
                        openState = open,
                        message = it.message.toString()
                    )
                )
            },
            onBlock = {
                // 首先发出正在执行中
                _remoteControlResponseFlow.emit(VehicleControlResponseUiState.ControlDoorProcessing)
                // 执行远程控车指令
                _remoteControlResponseFlow.emit(
                    controlVehicleUseCase.controlDoor(
                        controlVehicleModeUiState,
                        open = open
                    )
                )
            }
        )
    }

    fun controlWindow(open: Boolean) {
        controlVehicleJob = launch(
            onCatch = {
                _remoteControlResponseFlow.emit(
                    VehicleControlResponseUiState.RemoteControlWindowFailure(
                        openState = open,
                        message = it.message.toString()
                    )
                )
            },
            onBlock = {
                _remoteControlResponseFlow.emit(VehicleControlResponseUiState.ControlWindowProcessing)
                _remoteControlResponseFlow.emit(
                    controlVehicleUseCase.controlWindow(
                        controlVehicleModeUiState,
                        open = open
                    )
                )
            }
        )
    }

    /**
     * Unlike find, door and window, chair and AC commands pass no controlVehicleModeUiState to the
     * use case, so the selected mode does not affect them.
     */
    fun controlChair(open: Boolean, level: Int, time: Int) {
        controlVehicleJob = launch(
            onCatch = {
                _remoteControlResponseFlow.emit(
                    VehicleControlResponseUiState.RemoteControlChairFailure(
                        openState = open,
                        message = it.message.toString()
                    )
                )
            },
            onBlock = {
                _remoteControlResponseFlow.emit(VehicleControlResponseUiState.ControlChairProcessing)
                _remoteControlResponseFlow.emit(
                    controlVehicleUseCase.controlChair(
                        open,
                        level,
                        time
                    )
                )
            }
        )
    }

    fun controlAC(open: Boolean, temp: Float, blow: Int, time: Int) {
        controlVehicleJob = launch(
            onCatch = {
                _remoteControlResponseFlow.emit(
                    VehicleControlResponseUiState.RemoteControlACFailure(
                        openState = open,
                        message = it.message.toString()
                    )
                )
            },
            onBlock = {
                _remoteControlResponseFlow.emit(VehicleControlResponseUiState.ControlACProcessing)
                _remoteControlResponseFlow.emit(
                    controlVehicleUseCase.controlAC(
                        open,
                        temp,
                        blow,
                        time
                    )
                )
            }
        )
    }

    /**
     * The token is stored synchronously before the coroutine starts, so it is already in place
     * when the fetching flag turns true; openState is false when the caller gives none.
     */
    fun fetchVehicleControlResult(
        id: Long,
        controlType: Int,
        openState: Boolean = false
    ) {

        // 使用 VehicleControlTokenManager 进行数据存储
        VehicleControlTokenManager.setVehicleControlToken(id, controlType, openState)

        // 将查询控车结果的状态修改为 true
        fetchVehicleControlResultJob = viewModelScope.launch {
            fetchVehicleControlStateUseCase.updateFetchVehicleControlState(true)
        }
    }

    /**
     * Only cancels the last command and fetch jobs; the mode and the stored token stay as they
     * are.
     */
    fun clearResource() {
        controlVehicleJob?.cancel()
        fetchVehicleControlResultJob?.cancel()
    }

    /**
     * Final with an empty body, so subclasses cannot add startup work through this hook.
     */
    final override fun fastInitialized() {

    }

}
