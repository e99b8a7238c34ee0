package com.nordarex.module_serve.ui.dialog

import com.nordarex.module_serve.constant.Constans
import com.alibaba.android.arouter.facade.Postcard

internal object VehiclePlateParams : (Postcard) -> Unit {
    override fun invoke(bundle: Postcard) {
        // Constans.mapVehicleDetail must be non-null, or the !! throws NullPointerException.
        bundle.put("licensePlate", Constans.mapVehicleDetail!!.licensePlate).put("vin", Constans.mapVehicleDetail!!.vin)
    }
}
