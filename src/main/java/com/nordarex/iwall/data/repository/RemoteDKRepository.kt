/*
 * Injected repository whose authorize call returns the data source's authorization result wrapped
 * in BaseResult.
 */
package com.nordarex.iwall.data.repository

import com.nordarex.iwall.data.source.RemoteDKDataSource
import com.nordarex.iwall.dto.AuthorizationResponse
import com.nordarex.lib_https.model.BaseResult

import javax.inject.Inject

class RemoteDKRepository @Inject constructor(
    private val remoteDKDataSource: RemoteDKDataSource
) : BaseRemoteRepository() {

    suspend fun authorize(
        vin: String
    ): BaseResult<AuthorizationResponse> =
        remoteDKDataSource.authorize()


}
