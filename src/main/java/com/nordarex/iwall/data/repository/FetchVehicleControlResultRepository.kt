/*
 * Injected repository that asks the data source for the result of an asynchronous vehicle control
 * request, identified by vin and id.
 */
package com.nordarex.iwall.data.repository

import com.nordarex.iwall.data.source.FetchVehicleControlResultDataSource
import com.nordarex.iwall.dto.AsyncVehicleControlData
import com.nordarex.lib_https.model.BaseResult

import javax.inject.Inject

class FetchVehicleControlResultRepository @Inject constructor(
    private val fetchVehicleControlResultDataSource: FetchVehicleControlResultDataSource
) : BaseRemoteRepository() {

    /**
     * Inherits bodyMap from BaseRemoteRepository but does not use it. The BaseResult comes back
     * unchanged.
     */
    suspend fun fetchAsyncVehicleControlResult(
        vin: String,
        id: Long
    ): BaseResult<AsyncVehicleControlData> =
        fetchVehicleControlResultDataSource.fetchAsyncVehicleControlResult(vin, id)

}
