/*
 * Defines the closed set of UI states a vehicle control screen can receive for find-vehicle, door,
 * window, chair and AC commands. The states fall into four groups: processing markers, Bluetooth
 * (Ble) results, remote results, and asynchronous remote results. Success and failure states carry
 * the openState flag, plus a Long id on remote success or an Int result and reason on failure.
 * Remote failures fall back to DEFAULT_ERROR_CODE when no result is given.
 */
package com.nordarex.iwall.ui.uistate

/**
 * Because the class is sealed, a when over it can be exhaustive without an else, so adding a
 * subtype forces every such when to handle it.
 */
sealed class VehicleControlResponseUiState {

    companion object {
        /**
         * Used only as the default result of the Remote*Failure states.
         */
        private const val DEFAULT_ERROR_CODE = -1
    }

    /**
     * Processing states hold no data and are singletons, so each compares equal only to itself.
     */
    object IWallSDKProcessing : VehicleControlResponseUiState()
    object FindVehicleProcessing : VehicleControlResponseUiState()
    object ControlDoorProcessing : VehicleControlResponseUiState()
    object ControlWindowProcessing : VehicleControlResponseUiState()
    object ControlChairProcessing : VehicleControlResponseUiState()
    object ControlACProcessing : VehicleControlResponseUiState()

    /**
     * Bluetooth results carry no id, result code or reason, unlike the remote ones.
     */
    object BleFindVehicleSuccess : VehicleControlResponseUiState()
    object BleFindVehicleFailure : VehicleControlResponseUiState()

    data class BleControlDoorSuccess(val openState: Boolean) : VehicleControlResponseUiState()
    data class BleControlDoorFailure(val openState: Boolean) : VehicleControlResponseUiState()

    data class BleControlWindowSuccess(val openState: Boolean) : VehicleControlResponseUiState()
    data class BleControlWindowFailure(val openState: Boolean) : VehicleControlResponseUiState()

    data class RemoteFindVehicleSuccess(val id: Long) : VehicleControlResponseUiState()
    /**
     * Since result comes before reason, omitting it needs a named argument:
     * RemoteFindVehicleFailure(reason = "x") gives result -1.
     */
    data class RemoteFindVehicleFailure(
        val result: Int = DEFAULT_ERROR_CODE,
        val reason: String
    ) : VehicleControlResponseUiState()

    data class RemoteControlDoorSuccess(
        val openState: Boolean,
        val id: Long
    ) : VehicleControlResponseUiState()

    data class RemoteControlDoorFailure(
        val openState: Boolean,
        val result: Int = DEFAULT_ERROR_CODE,
        val reason: String
    ) : VehicleControlResponseUiState()

    data class RemoteControlWindowSuccess(
        val openState: Boolean,
        val id: Long
    ) : VehicleControlResponseUiState()

    data class RemoteControlWindowFailure(
        val openState: Boolean,
        val result: Int = DEFAULT_ERROR_CODE,
        val reason: String
    ) : VehicleControlResponseUiState()

    data class RemoteControlChairSuccess(
        val openState: Boolean,
        val id: Long
    ) : VehicleControlResponseUiState()

    data class RemoteControlChairFailure(
        val openState: Boolean,
        val result: Int = DEFAULT_ERROR_CODE,
        val reason: String
    ) : VehicleControlResponseUiState()

    data class RemoteControlACSuccess(
        val openState: Boolean,
        val id: Long
    ) : VehicleControlResponseUiState()

    data class RemoteControlACFailure(
        val openState: Boolean,
        val result: Int = DEFAULT_ERROR_CODE,
        val reason: String
    ) : VehicleControlResponseUiState()

    /**
     * None and Drop hold no data; the other async states pass controlType through as an Int that
     * this class gives no meaning.
     */
    object AsyncRemoteControlResultNone : VehicleControlResponseUiState()
    object AsyncRemoteControlResultDrop : VehicleControlResponseUiState()
    data class AsyncRemoteControlResultSuccess(
        val openState: Boolean,
        val controlType: Int,
    ) : VehicleControlResponseUiState()

    data class AsyncRemoteControlResultTimeOut(
        val openState: Boolean,
        val controlType: Int,
    ) : VehicleControlResponseUiState()

    /**
     * The only async state with a reason, and it has no result code.
     */
    data class AsyncRemoteControlResultFailure(
        val openState: Boolean,
        val controlType: Int,
        val reason: String,
    ) : VehicleControlResponseUiState()
}
