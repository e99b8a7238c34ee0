/*
 * Adds licensePlate and vin extras, read from Constans.mapVehicleDetail, to an ARouter Postcard.
 */
package com.nordarex.module_serve.ui.dialog

import com.nordarex.module_serve.constant.Constans
import com.alibaba.android.arouter.facade.Postcard

internal object VehiclePlateParams : (Postcard) -> Unit {
    override fun invoke(bundle: Postcard) {
        // Throws if mapVehicleDetail is null when invoked.
        bundle.withString("licensePlate", Constans.mapVehicleDetail!!.licensePlate).withString("vin", Constans.mapVehicleDetail!!.vin)
    }
}
