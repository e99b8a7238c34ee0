/*
 * Opens the vehicle location screen. With location services off, it only shows a dialog offering
 * to enable them. Otherwise the view model supplies the selected vehicle. Its address and
 * run-state text are filled with placeholders when missing, then copied into a TruckDataEntity
 * sent as the "TruckData" extra.
 */
package com.nordarex.module_truck.ui

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_common.bean.TruckDataEntity
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog

class LocationCheckHandler(private val fragment: TruckFragment) : ()->Unit{

    override fun invoke() {
        if (!DistanceUtil.isLocationEnabled()) {
            BottomTwoBtDialog.show(
                "Acme申请开启位置服务，以便您查看车辆位置"
            ) { DistanceUtil.enableLocationSettings() }
        } else {
            // The intent is built and started inside this callback, so nothing opens unless the
            // view model calls it back.
            fragment.mViewModel.getSelectedVehicleLocationFirst {vehicle ->
                val intent = Intent(
                    fragment.requireActivity(),
                    VehicleLocationActivity::class.java
                )
                // Both an empty value and the literal text "null" count as missing; an address of
                // "null" becomes "--- ---".
                if (vehicle.realInfo.position.address.isNullOrEmpty() || TextUtils.equals(vehicle.realInfo.position.address, "null")) {
                    // The placeholder is written into the vehicle object passed to the callback,
                    // not into a separate copy.
                    vehicle.realInfo.position.address = "--- ---"
                }
                if (vehicle.realInfo.vehicleRunStateDesc.isNullOrEmpty() || TextUtils.equals(
                        vehicle.realInfo.vehicleRunStateDesc,
                        "null"
                    )
                ) {
                    vehicle.realInfo.vehicleRunStateDesc = "离线"
                }
                // With the address set above, let builds the entity; if address were still null,
                // truck would be null and the extra would carry null.
                val truck = vehicle.realInfo.position.address?.let {
                    TruckDataEntity(
                        vehicle.realInfo.position.latitude,
                        vehicle.realInfo.position.longitude,
                        vehicle.baseInfo.plateNumber,
                        vehicle.realInfo.vehicleRunState,
                        vehicle.updateTime,
                        vehicle.baseInfo.name,
                        it,
                        0,
                        vehicle.realInfo.vehicleRunStateDesc,
                        vehicle.baseInfo.vin,
                        picUrlLocation = vehicle.baseInfo.picUrlLocation
                    )
                }
                // The receiving activity reads the entity under the "TruckData" key.
                intent.putExtra("TruckData", truck)
                ActivityUtils.startActivity(intent)
            }
        }
    }
}
