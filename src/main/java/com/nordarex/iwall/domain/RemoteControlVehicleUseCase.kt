/*
 * Turns each remote vehicle command into a UI state by reading the VIN from
 * VehicleBasicInfoManager, calling the matching repository method with an empty string as its
 * second argument, and mapping the result. A successful result has its data cast to
 * RemoteVehicleControlInfo, and its id goes into a Success state. Any other result puts its
 * message into a Failure state. The door, window, chair and AC commands copy openState into both
 * states, so each response carries the requested direction. The class keeps no state between
 * calls.
 */
package com.nordarex.iwall.domain

import com.nordarex.iwall.data.repository.RemoteVehicleControlRepository
import com.nordarex.iwall.dto.RemoteVehicleControlInfo
import com.nordarex.iwall.ui.uistate.VehicleControlResponseUiState
import com.nordarex.iwall.util.VehicleBasicInfoManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single injected instance is shared, which works because the class holds nothing but the
 * repository.
 */
@Singleton
class RemoteControlVehicleUseCase @Inject constructor(
    private val remoteVehicleControlRepository: RemoteVehicleControlRepository
) {
    suspend fun findVehicle(): VehicleControlResponseUiState {
        val remoteVehicleControlResult = remoteVehicleControlRepository.findVehicle(
            VehicleBasicInfoManager.getVin(),
            ""
        )
        return if (remoteVehicleControlResult.isSuccess()) {
            // This cast throws if a successful result has null data or data of another type; the
            // failure branch never reads data.
            val remoteVehicleControlInfo =
                remoteVehicleControlResult.data as RemoteVehicleControlInfo
            VehicleControlResponseUiState.RemoteFindVehicleSuccess(remoteVehicleControlInfo.id)
        } else {
            // Only the repository's message is passed on, with no id, since a failed call produced
            // no RemoteVehicleControlInfo.
            VehicleControlResponseUiState.RemoteFindVehicleFailure(message = remoteVehicleControlResult.message)
        }
    }

    suspend fun controlDoor(openState: Boolean): VehicleControlResponseUiState {
        val remoteVehicleControlResult = remoteVehicleControlRepository.controlDoor(
            VehicleBasicInfoManager.getVin(),
            "",
            openState
        )
        return if (remoteVehicleControlResult.isSuccess()) {
            val remoteVehicleControlInfo =
                remoteVehicleControlResult.data as RemoteVehicleControlInfo
            VehicleControlResponseUiState.RemoteControlDoorSuccess(openState, remoteVehicleControlInfo.id)
        } else {
            VehicleControlResponseUiState.RemoteControlDoorFailure(openState, message = remoteVehicleControlResult.message)
        }
    }

    suspend fun controlWindow(openState: Boolean): VehicleControlResponseUiState {
        val remoteVehicleControlResult = remoteVehicleControlRepository.controlWindow(
            VehicleBasicInfoManager.getVin(),
            "",
            openState
        )
        return if (remoteVehicleControlResult.isSuccess()) {
            val remoteVehicleControlInfo =
                remoteVehicleControlResult.data as RemoteVehicleControlInfo
            VehicleControlResponseUiState.RemoteControlWindowSuccess(openState, remoteVehicleControlInfo.id)
        } else {
            VehicleControlResponseUiState.RemoteControlWindowFailure(openState, message = remoteVehicleControlResult.message)
        }
    }

    /**
     * The repository receives level and time unchanged, but they are left out of the returned
     * state, which holds only openState and the id.
     */
    suspend fun controlChair(
        openState: Boolean,
        level: Int,
        time: Int
    ): VehicleControlResponseUiState {
        val remoteVehicleControlResult = remoteVehicleControlRepository.controlChair(
            VehicleBasicInfoManager.getVin(),
            "",
            openState,
            level,
            time
        )
        return if (remoteVehicleControlResult.isSuccess()) {
            val remoteVehicleControlInfo =
                remoteVehicleControlResult.data as RemoteVehicleControlInfo
            VehicleControlResponseUiState.RemoteControlChairSuccess(openState, remoteVehicleControlInfo.id)
        } else {
            VehicleControlResponseUiState.RemoteControlChairFailure(openState, message = remoteVehicleControlResult.message)
        }
    }

    /**
     * The repository receives temp, blow and time as given; neither state keeps them, so a caller
     * that needs them must store them itself.
     */
    suspend fun controlAC(
        openState: Boolean,
        temp: Float,
        blow: Int,
        time: Int
    ): VehicleControlResponseUiState {
        val remoteVehicleControlResult = remoteVehicleControlRepository.controlAC(
            VehicleBasicInfoManager.getVin(),
            "",
            openState,
            temp,
            blow,
            time
        )
        return if (remoteVehicleControlResult.isSuccess()) {
            val remoteVehicleControlInfo =
                remoteVehicleControlResult.data as RemoteVehicleControlInfo
            VehicleControlResponseUiState.RemoteControlACSuccess(openState, remoteVehicleControlInfo.id)
        } else {
            VehicleControlResponseUiState.RemoteControlACFailure(openState, message = remoteVehicleControlResult.message)
        }
    }
}
