/*
 * Builds a VehicleApi client through RetrofitManager and suspends until authorize returns the
 * wrapped authorization response.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.iwall.entity.AuthorizationResponse
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager

suspend fun authorizeVehicle(): BaseResult<AuthorizationResponse> {
    val api = RetrofitManager.createApiIOV(VehicleApi::class.java)
    return api.authorize()
}
