/*
 * Passes the VIN and id straight to VehicleApi and returns its BaseResult of async control data
 * unchanged.
 */
package com.nordarex.iwall.data.source

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.iwall.dto.AsyncVehicleControlData
import com.nordarex.lib_https.model.BaseResult
import javax.inject.Inject

class FetchVehicleControlResultDataSource @Inject constructor(
    private val api: VehicleApi
) {
    suspend fun fetchAsyncVehicleControlResult(vin: String, id: Long): BaseResult<AsyncVehicleControlData> =
        api.fetchAsyncVehicleControlResult(vin, id)
}
