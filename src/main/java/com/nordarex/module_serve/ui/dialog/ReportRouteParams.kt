/*
 * Fills an ARouter Postcard with url, vin and tenantId extras, read from Constans' shared vehicle
 * detail and tenant id.
 */
package com.nordarex.module_serve.ui.dialog

import com.nordarex.lib_common.constant.H5Url
import com.nordarex.module_serve.constant.Constans
import com.alibaba.android.arouter.facade.Postcard

internal object ReportRouteParams : (Postcard) -> Unit {
    override fun invoke(bundle: Postcard) {
        // Both !! reads throw if Constans.mapVehicleDetail is null, so it must be set first.
        bundle.withString("url", H5Url.getVehicleReportUrl(Constans.mapVehicleDetail!!.vin))
            .withString("vin", Constans.mapVehicleDetail!!.vin)
            .withString("tenantId", Constans.curFleetTenantId)
    }
}
