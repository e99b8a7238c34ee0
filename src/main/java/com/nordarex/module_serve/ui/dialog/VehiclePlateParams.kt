package com.nordarex.module_serve.ui.dialog

import com.nordarex.module_serve.constant.Constans
import router.RouteBundle

internal object VehiclePlateParams : (RouteBundle) -> Unit {
    override fun invoke(bundle: RouteBundle) {
        // Constans.mapVehicleDetail must be non-null, or the !! throws NullPointerException.
        bundle.put("licensePlate", Constans.mapVehicleDetail!!.licensePlate).put("vin", Constans.mapVehicleDetail!!.vin)
    }
}
