/*
 * Starts EcasActivity with the view model's eacsType and the vehicle's picUrlBleCtrl as extras.
 */
package com.nordarex.module_truck.ui

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.module_truck.entity.VehicleEntity

class EcasLaunchHandler(private val fragment: TruckFragment, private val entity: VehicleEntity)
    : ()-> Unit{
    override fun invoke() {
        ActivityUtils.startActivity(
            Intent(fragment.context, EcasActivity::class.java).apply {
                // eacsType is force-unwrapped, so invoking this while it is null throws before any
                // activity starts.
                putExtra("type", fragment.mViewModel.eacsType!!)
                putExtra("picUrlBleCtrl", entity.baseInfo.picUrlBleCtrl)
            }
        )
    }

}
