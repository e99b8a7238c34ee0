/*
 * Sends vehicle commands through the BLE key SDK. Each method picks an Instruction, hands it to
 * the DKAuthSDK singleton with an empty string and the value 2, and returns IWallSDKProcessing at
 * once.
 */
package com.nordarex.iwall.domain

import com.nordarex.iwall.constants.Instruction
import com.nordarex.iwall.ui.uistate.VehicleControlResponseUiState
import com.calleza.blekeylib.DKAuthSDK
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BleControlVehicleUseCase @Inject constructor() {

    fun findVehicle(): VehicleControlResponseUiState {
        DKAuthSDK.getInstance().packageInstruction(Instruction.FIND_VEHICLE, "", 2)
        // Nothing is awaited here, so this state only means the instruction was handed over, not
        // that the vehicle acted.
        return VehicleControlResponseUiState.IWallSDKProcessing
    }

    fun controlDoor(open: Boolean): VehicleControlResponseUiState {
        // true selects OPEN_DOOR and false CLOSE_DOOR; controlWindow follows the same pattern with
        // window instructions.
        val instruction = if (open) Instruction.OPEN_DOOR else Instruction.CLOSE_DOOR
        DKAuthSDK.getInstance().packageInstruction(instruction, "", 2)
        return VehicleControlResponseUiState.IWallSDKProcessing
    }

    fun controlWindow(open: Boolean): VehicleControlResponseUiState {
        val instruction = if (open) Instruction.OPEN_WINDOW else Instruction.CLOSE_WINDOW
        DKAuthSDK.getInstance().packageInstruction(instruction, "", 2)
        return VehicleControlResponseUiState.IWallSDKProcessing
    }
}
