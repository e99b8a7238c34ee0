/*
 * Routes vehicle control commands to either the Ble or the remote use case, choosing by the
 * ControlVehicleModeUiState passed in by the caller. findVehicle, controlDoor and controlWindow
 * each branch on that mode, so a Ble mode sends the command through bleControlVehicleUseCase and a
 * Network mode through remoteControlVehicleUseCase. controlChair and controlAC take no mode and
 * always go to the remote use case. No state is kept between calls, and each response from the
 * delegate is returned unchanged.
 */
package com.nordarex.iwall.domain

import com.nordarex.iwall.ui.uistate.ControlVehicleModeUiState
import com.nordarex.iwall.ui.uistate.VehicleControlResponseUiState

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ControlVehicleUseCase @Inject constructor(
    private val bleControlVehicleUseCase: BleControlVehicleUseCase,
    private val remoteControlVehicleUseCase: RemoteControlVehicleUseCase
) {

    /**
     * The when over the mode has no else branch, so adding a new ControlVehicleModeUiState subtype
     * makes it fail to compile until each routing method handles it.
     */
    suspend fun findVehicle(controlVehicleModeUiState: ControlVehicleModeUiState): VehicleControlResponseUiState =
        when (controlVehicleModeUiState) {
            is ControlVehicleModeUiState.Ble -> bleControlVehicleUseCase.findVehicle()
            is ControlVehicleModeUiState.Network -> remoteControlVehicleUseCase.findVehicle()
        }

    /**
     * openState passes through unchanged, so true or false means the same to both the Ble and the
     * remote implementation.
     */
    suspend fun controlDoor(
        controlVehicleModeUiState: ControlVehicleModeUiState,
        openState: Boolean
    ): VehicleControlResponseUiState = when (controlVehicleModeUiState) {
        is ControlVehicleModeUiState.Ble -> bleControlVehicleUseCase.controlDoor(openState)
        is ControlVehicleModeUiState.Network -> remoteControlVehicleUseCase.controlDoor(openState)
    }

    suspend fun controlWindow(
        controlVehicleModeUiState: ControlVehicleModeUiState,
        openState: Boolean
    ): VehicleControlResponseUiState = when (controlVehicleModeUiState) {
        is ControlVehicleModeUiState.Ble -> bleControlVehicleUseCase.controlWindow(openState)
        is ControlVehicleModeUiState.Network -> remoteControlVehicleUseCase.controlWindow(
            openState
        )
    }

    /**
     * Even when a Ble link is active, this command still goes over the remote path, because no Ble
     * variant is called here.
     */
    suspend fun controlChair(
        openState: Boolean, level: Int, time: Int
    ): VehicleControlResponseUiState {
        return remoteControlVehicleUseCase.controlChair(openState, level, time)
    }

    /**
     * temp, blow and time are forwarded unchecked; any range limits belong to the remote use case.
     */
    suspend fun controlAC(
        openState: Boolean, temp: Float, blow: Int, time: Int
    ): VehicleControlResponseUiState {
        return remoteControlVehicleUseCase.controlAC(openState, temp, blow, time)
    }

}
