package com.nordarex.iwall.data.source

import com.nordarex.iwall.api.VehicleApi
import com.nordarex.iwall.dto.RemoteVehicleControlInfo
import com.nordarex.lib_https.model.BaseResult
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.RequestBody

// Singleton means limiting the existence of a class to just one instance
@Singleton
class RemoteVehicleControlDataSource @Inject constructor(private val api: VehicleApi) {
    /**
     * 远程的车辆控制
     */
    suspend fun controlVehicleAsync(requestBody: RequestBody): BaseResult<RemoteVehicleControlInfo> =
        api.controlVehicleAsync(requestBody)

}
