/*
 * Drives polling for remote vehicle control results from a shared on/off state and publishes each
 * outcome on the inherited _remoteControlResponseFlow. Creating the view model starts a collector
 * that, while the state is true, follows an interval flow and turns each tick into either a result
 * fetch or a max-attempts response. Calling stopFetchingVehicleControlResult clears the control
 * token and sets the state to false, so the same collector cancels the running interval flow.
 */
package com.nordarex.iwall.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.nordarex.iwall.domain.ControlVehicleUseCase
import com.nordarex.iwall.domain.FetchVehicleControlStateUseCase
import com.nordarex.iwall.util.VehicleControlTokenManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class HomeVehicleControlViewModel @Inject constructor(
    private val controlVehicleUseCase: ControlVehicleUseCase,
    private val fetchVehicleControlStateUseCase: FetchVehicleControlStateUseCase
) :
    BaseVehicleControlViewModel(
        controlVehicleUseCase,
        fetchVehicleControlStateUseCase
    ) {

    /**
     * The collector runs for the life of viewModelScope, so polling responds to state changes for
     * as long as the view model exists.
     */
    init {
        viewModelScope.launch {
            processControlStateChanged()
        }
    }

    private suspend fun processControlStateChanged() {
        // transformLatest cancels the running interval flow whenever the state flow emits and
        // subscribes to a fresh one only when the emitted state is true.
        fetchVehicleControlStateUseCase.fetchVehicleControlStateFlow
            .transformLatest { if (it) emitAll(fetchVehicleControlStateUseCase.getIntervalFlow()) }
            .flowOn(Dispatchers.IO)
            .collect {
                // Each value from the interval flow is passed on as the attempt count.
                fetchVehicleControlResult(it)
            }
    }

    /**
     * For example, a count of 21 still triggers a fetch, while 22 emits the reachedPollingMaxTimes
     * result instead. Errors are printed rather than rethrown, so ordinary failures do not end the
     * collector.
     */
    private suspend fun fetchVehicleControlResult(times: Int) {
        try {
            // Stop polling once the maximum number of attempts is reached
            if (times >= 22) {
                _remoteControlResponseFlow.emit(fetchVehicleControlStateUseCase.reachedPollingMaxTimes())
                return
            }
            _remoteControlResponseFlow.emit(fetchVehicleControlStateUseCase.fetchVehicleControlResult())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing unless isFetchingControlResult() reports polling is active.
     */
    fun stopFetchingVehicleControlResult() {
        if (isFetchingControlResult()) {
            VehicleControlTokenManager.clearVehicleControlToken()
            viewModelScope.launch {
                fetchVehicleControlStateUseCase.updateFetchVehicleControlState(false)
            }
        }
    }
}
