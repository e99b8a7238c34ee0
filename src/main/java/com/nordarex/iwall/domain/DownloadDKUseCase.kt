/*
 * Checks whether a shared key has been downloaded and runs the download after authorizing.
 * fetchSharedDKState reads the shared key list from evreZaRepository and maps the entry matching
 * dkId to a UI state. downloadDKFlow first asks remoteDKRepository to authorize the vin, then
 * passes the returned code as the token to the download call.
 */
package com.nordarex.iwall.domain

import com.nordarex.iwall.data.repository.EvreZaRepository
import com.nordarex.iwall.data.repository.RemoteDKRepository
import com.nordarex.iwall.dto.AuthorizationResponse
import com.nordarex.iwall.ui.uistate.ActivationUiState
import com.nordarex.iwall.ui.uistate.DKStateUiState

import javax.inject.Inject

class DownloadDKUseCase @Inject constructor(
    private val evreZaRepository: EvreZaRepository,
    private val remoteDKRepository: RemoteDKRepository
) {

    suspend fun fetchSharedDKState(vin: String, dkId: String): DKStateUiState {
        val result = evreZaRepository.getSharedDKStates(vin, 0, 0)
        val resultCode = result.code
        if (resultCode == 0) {
            // A null list or no entry with an equal dkId both leave sharedDkStates null.
            val sharedDkStates = result.list?.firstOrNull { dkId == it.dkId }
            return if (null != sharedDkStates) {
                // Only 0 counts as not downloaded, so a value of 1 or 2 both map to Downloaded.
                when (sharedDkStates.isDownLoaded) {
                    0 -> DKStateUiState.NonDownloaded
                    else -> DKStateUiState.Downloaded
                }
            } else {
                // This branch is reached only when resultCode is 0, so the Error carries code 0
                // together with the response's msg.
                DKStateUiState.Error(result.code, result.msg)
            }
        } else {
            return DKStateUiState.Error(result.code, result.msg)
        }
    }

    suspend fun downloadDKFlow(vin: String, dkId: String): ActivationUiState {
        val result = remoteDKRepository.authorize(vin)
        // A failed authorization stops here, and no download request is sent.
        if (!result.isSuccess) {
            return ActivationUiState.FetchTokenFailure
        }
        // The cast throws ClassCastException if data holds another type, and the code field
        // becomes the authToken.
        val authorizationResponse = result.data as AuthorizationResponse
        return downLoadEvreZa(vin, dkId, authorizationResponse.code)
    }

    private suspend fun downLoadEvreZa(
        vin: String,
        dkId: String,
        authToken: String
    ): ActivationUiState {
        val result = evreZaRepository.downLoadEvreZa(vin, dkId, authToken)
        // Success depends only on the boolean result flag; code and message are read only on
        // failure.
        return if (result.result) {
            ActivationUiState.DownloadDKSuccess
        } else {
            ActivationUiState.Error(result.code, result.message)
        }
    }

}
