/*
 * Boolean callback that ignores its argument and asks DistanceUtil to measure from the current
 * location to the vehicle's reported latitude and longitude, writing the returned string into the
 * view model through SetLocationCallback.
 */
package com.nordarex.module_truck.viewmodel

import androidx.fragment.app.FragmentActivity
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.module_truck.entity.VehicleEntity

internal class ShowDistanceAction(
    private val vehicle: VehicleEntity,
    private val viewModel: TruckViewModel
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // The top activity is cast to FragmentActivity, so one must be on top when this runs.
        DistanceUtil.getDistaceFromCurrentLocation(
            ActivityUtils.getTopActivity() as FragmentActivity,
            LatLng(
                vehicle.realInfo.position.latitude,
                vehicle.realInfo.position.longitude
            ),
            SetLocationCallback(viewModel)
        )
    }

}
