/*
 * Passes the server authorization request straight to the injected VehicleApi and returns its
 * BaseResult unchanged.
 */
package com.nordarex.iwall.data.source

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.iwall.dto.AuthorizationResponse
import com.nordarex.lib_https.model.BaseResult
import javax.inject.Inject

class RemoteDKDataSource @Inject constructor(private val api: VehicleApi) {


    /*向服务器授权*/
    suspend fun authorize(): BaseResult<AuthorizationResponse> = api.authorize()

}
