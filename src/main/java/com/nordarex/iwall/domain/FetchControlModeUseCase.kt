/*
 * Decides whether vehicle commands go over Ble or the network from the current Ble state, which
 * comes in one of two forms. Either overload returns Ble for exactly one state and Network for
 * every other one, holding no state.
 */
package com.nordarex.iwall.domain

import com.nordarex.iwall.ui.uistate.BleConnectionFlowUiState
import com.nordarex.iwall.ui.uistate.BleStateUiState
import com.nordarex.iwall.ui.uistate.ControlVehicleModeUiState

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FetchControlModeUseCase @Inject constructor() {

    /**
     * Only a completed authentication enables Ble control; every other connection flow state falls
     * back to Network.
     */
    fun getControlVehicleMode(bleConnectionFlowUiState: BleConnectionFlowUiState): ControlVehicleModeUiState =
        if (bleConnectionFlowUiState is BleConnectionFlowUiState.AuthenticationSuccess) {
            ControlVehicleModeUiState.Ble
        } else {
            ControlVehicleModeUiState.Network
        }

    /**
     * Only the Open state selects Ble; any other Ble state selects Network.
     */
    fun getControlVehicleMode(bleStateUiState: BleStateUiState): ControlVehicleModeUiState =
        if (bleStateUiState is BleStateUiState.Open) {
            ControlVehicleModeUiState.Ble
        } else {
            ControlVehicleModeUiState.Network
        }

}
