/*
 * Turns repository results into UI states for a digital-key flow. fetchOwnerDKState maps the
 * owner's key status. activateDKFlow first gets an authorization code from RemoteDKRepository,
 * then passes it to EvreZaRepository to activate the key for one VIN. Each step fails with its own
 * state, so callers can tell a token failure from an activation error.
 */
package com.nordarex.iwall.domain

import com.nordarex.iwall.data.repository.EvreZaRepository
import com.nordarex.iwall.data.repository.RemoteDKRepository
import com.nordarex.iwall.dto.AuthorizationResponse
import com.nordarex.iwall.ui.uistate.ActivationUiState
import com.nordarex.iwall.ui.uistate.DKStateUiState
import javax.inject.Inject

class ActivateDKUseCase @Inject constructor(
    private val evreZaRepository: EvreZaRepository,
    private val remoteDKRepository: RemoteDKRepository
) {

    suspend fun fetchOwnerDKState(vin: String): DKStateUiState {
        val result = evreZaRepository.getOwnerDKStatus(vin)
        // The code check runs first, so a nonzero code gives Error whatever the status; with code
        // 0, any status other than 4 or 5 counts as Activated.
        when {
            result.code != 0 -> return DKStateUiState.Error(
                code = result.code,
                msg = result.message
            )

            // statuses 4 and 5 mean the key has not been activated
            result.status == 4 || result.status == 5 -> {
                return DKStateUiState.NonActivated
            }

            else -> {
                return DKStateUiState.Activated
            }
        }
    }

    suspend fun activateDKFlow(vin: String): ActivationUiState {
        val result = remoteDKRepository.authorize(vin)
        if (result.isSuccess) {
            val authorizationData = (result.data as AuthorizationResponse)
            val token = authorizationData.code
            // The single VIN is wrapped in an array because activateDK, like activateEvreZa, takes
            // an Array<String>.
            return activateDK(arrayOf(vin), token)
        } else {
            return ActivationUiState.FetchTokenFailure
        }
    }

    private suspend fun activateDK(vin: Array<String>, authToken: String): ActivationUiState {
        val result = evreZaRepository.activateEvreZa(vin, authToken)
        return if (result.code == 0)
            // Only the first dkId is kept; a null list gives a null dkid.
            ActivationUiState.ActivationSuccess(dkid = result.dkIdList?.get(0))
        else
            ActivationUiState.Error(code = result.code, msg = result.message)
    }
}
