/*
 * Runs four DK operations in viewModelScope and publishes each result through its own StateFlow
 * for the UI to collect. Owner and shared DK state are fetched straight into ownerDKState and
 * sharedDKState. Activation and download first post Loading, wait one second, then post the use
 * case's result. Each launch stores its Job so clearResource can cancel work still running, while
 * the flows keep their last value.
 */
package com.nordarex.iwall.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nordarex.iwall.domain.ActivateDKUseCase
import com.nordarex.iwall.domain.DownloadDKUseCase
import com.nordarex.iwall.ui.uistate.ActivationUiState
import com.nordarex.iwall.ui.uistate.DKStateUiState

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ActivationViewModel @Inject constructor(
    private val activateDKUseCase: ActivateDKUseCase,
    private val downloadDKUseCase: DownloadDKUseCase
) : ViewModel() {

    /**
     * Each field holds only the most recently launched job of its kind, and clearResource reads
     * these fields to cancel work in progress.
     */
    private var activateDKJob: Job? = null
    private var downloadDKJob: Job? = null
    private var fetchOwnerDKStateJob: Job? = null
    private var fetchSharedDKStateJob: Job? = null

    /**
     * The mutable flows are written only inside this class, and callers collect the read-only
     * views; every flow starts at Idle.
     */
    private val _activationFlowResult: MutableStateFlow<ActivationUiState> = MutableStateFlow(
        ActivationUiState.Idle
    )
    val activationFlowResult: StateFlow<ActivationUiState> = _activationFlowResult

    private val _downloadDKFlow: MutableStateFlow<ActivationUiState> = MutableStateFlow(
        ActivationUiState.Idle
    )
    val downloadDKFlow: StateFlow<ActivationUiState> = _downloadDKFlow

    private val _ownerDKState: MutableStateFlow<DKStateUiState> = MutableStateFlow(
        DKStateUiState.Idle
    )
    val ownerDKState: StateFlow<DKStateUiState> = _ownerDKState

    private val _sharedDKState: MutableStateFlow<DKStateUiState> = MutableStateFlow(
        DKStateUiState.Idle
    )
    val sharedDKState: StateFlow<DKStateUiState> = _sharedDKState

    // Intentionally empty.
    fun fastInitialized() {}

    fun fetchOwnerDKState(vin: String) {
        fetchOwnerDKStateJob = viewModelScope.launch {
            _ownerDKState.value = activateDKUseCase.fetchOwnerDKState(vin)
        }
    }

    fun fetchSharedDKState(vin: String, dkId: String) {
        fetchSharedDKStateJob = viewModelScope.launch {
            _sharedDKState.value = downloadDKUseCase.fetchSharedDKState(vin, dkId)
        }
    }

    fun activateDKFlow(vin: String) {
        activateDKJob =
            viewModelScope.launch {
                _activationFlowResult.value = ActivationUiState.Loading
                // Loading stays posted for at least one second before the use case is called.
                delay(1000)
                _activationFlowResult.value = activateDKUseCase.activateDKFlow(vin)
            }
    }

    fun downloadDKFlow(vin: String, dkId: String) {
        downloadDKJob =
            viewModelScope.launch {
                _downloadDKFlow.value = ActivationUiState.Loading
                delay(1000)
                _downloadDKFlow.value = downloadDKUseCase.downloadDKFlow(vin, dkId)
            }
    }

    /**
     * Cancels whichever of the four jobs are still running, skipping any that was never started,
     * and leaves every flow holding its last value.
     */
    fun clearResource() {
        fetchOwnerDKStateJob?.cancel()
        fetchSharedDKStateJob?.cancel()
        activateDKJob?.cancel()
        downloadDKJob?.cancel()
    }
}
