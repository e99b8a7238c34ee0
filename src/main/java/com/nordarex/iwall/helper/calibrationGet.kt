/*
 * Requests calibration data for the given model serials, also sending this phone's model name and
 * DKHelper.mobileId. The result is returned unprocessed for storeCalibration.
 */
package com.nordarex.iwall.helper

import com.blankj.utilcode.util.DeviceUtils
import com.nordarex.iwall.api.VehicleApi
import com.nordarex.iwall.entity.DkEntity
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager

internal suspend fun calibrationGet(modelSn:String,topModelSn:String): BaseResult<DkEntity> {
    val vehicleApi = RetrofitManager.createApiIOV(VehicleApi::class.java)
    return vehicleApi.calibrationGet(modelSn, topModelSn,DeviceUtils.getModel(), DKHelper.mobileId)
}
