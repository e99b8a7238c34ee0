/*
 * Tracks whether a remote vehicle control is still waiting for its asynchronous result, and turns
 * polled repository replies into UI states. Callers set the shared isFetchingControlResult flag
 * through updateFetchVehicleControlState, which also emits true on the shared flow.
 * getIntervalFlow ticks only while that flag stays true. fetchVehicleControlResult returns None
 * until a result arrives, then clears the flag once it maps that result. reachedPollingMaxTimes
 * clears the flag and reports a timeout instead.
 */
package com.nordarex.iwall.domain

import com.nordarex.iwall.data.repository.FetchVehicleControlResultRepository
import com.nordarex.iwall.ui.uistate.VehicleControlResponseUiState
import com.nordarex.iwall.util.VehicleBasicInfoManager
import com.nordarex.iwall.util.VehicleControlTokenManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class FetchVehicleControlStateUseCase @Inject constructor(
    private val fetchVehicleControlResultRepository: FetchVehicleControlResultRepository
) {

    var isFetchingControlResult = false

    /**
     * With no replay or buffer, emit suspends until every current subscriber has received the
     * value, and a value emitted while nobody collects is lost.
     */
    private val _fetchVehicleControlStateFlow = MutableSharedFlow<Boolean>()
    val fetchVehicleControlStateFlow: SharedFlow<Boolean> = _fetchVehicleControlStateFlow

    private val vehicleControlStateMutex = Mutex()

    suspend fun updateFetchVehicleControlState(isFetchingControlResult: Boolean) {
        vehicleControlStateMutex.withLock {
            this.isFetchingControlResult = isFetchingControlResult
            // Only the start of a fetch is broadcast; clearing the flag emits nothing, so
            // collectors never see false.
            if (isFetchingControlResult) {
                _fetchVehicleControlStateFlow.emit(true)
            }
        }
    }

    suspend fun reachedPollingMaxTimes(): VehicleControlResponseUiState {
        updateFetchVehicleControlState(false)
        return VehicleControlResponseUiState.AsyncRemoteControlResultTimeOut(
            openState = VehicleControlTokenManager.openState,
            controlType = VehicleControlTokenManager.controlType
        )
    }

    suspend fun fetchVehicleControlResult(): VehicleControlResponseUiState {
        val vin = VehicleBasicInfoManager.vin
        val id = VehicleControlTokenManager.id
        val result =
            fetchVehicleControlResultRepository.fetchAsyncVehicleControlResult(vin, id)
        val data = result.data

        // None covers a failed request, a reply with no result yet, or a missing controlResult, so
        // the caller can keep polling.
        if (!result.isSuccess() || data?.hasResult != true || data.controlResult == null) {
            return VehicleControlResponseUiState.AsyncRemoteControlResultNone
        }

        // A result that arrives after the flag was cleared, for example after a timeout, is
        // dropped rather than reported.
        if (!isFetchingControlResult) {
            return VehicleControlResponseUiState.AsyncRemoteControlResultDrop
        }

        // Clearing the flag here also ends the interval flow at its next loop check.
        updateFetchVehicleControlState(false)

        return if (data.controlResult!!.success) {
            VehicleControlResponseUiState.AsyncRemoteControlResultSuccess(
                openState = VehicleControlTokenManager.openState,
                controlType = VehicleControlTokenManager.controlType
            )
        } else {
            VehicleControlResponseUiState.AsyncRemoteControlResultFailure(
                openState = VehicleControlTokenManager.openState,
                controlType = VehicleControlTokenManager.controlType,
                reason = data.controlResult!!.reason
            )
        }
    }

    /**
     * Emits the polling count every 5 seconds while a result is being fetched.
     */
    suspend fun getIntervalFlow(): Flow<Int> {
        return flow {
            val limitTimes = 23
            val intervalDelay = 5000L
            var pollingCount = 1
            // The count runs from 1 to 22, giving at most 22 emissions with a 5 s delay after
            // each, so about 110 s in all. The flag is checked only after each delay.
            while (pollingCount < limitTimes && isFetchingControlResult) {
                emit(pollingCount)
                delay(intervalDelay)
                pollingCount++
            }
        }
    }

}
